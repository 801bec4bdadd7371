package unnamed

/** A language the user can translate into: its shown name and BCP-47 code. */
data class LanguageOption(val displayName: String, val languageCode: String) {
    /** The code, as the voice-input sheet reads it. */
    @JvmField
    val code: String = languageCode
}

/** What the translate screen shows: premium gate, chosen language, progress and result. */
data class TranslateUiState(
    val premium: Boolean,
    val selectedLanguage: LanguageOption?,
    val isLoading: Boolean,
    val translatedText: String?
)
