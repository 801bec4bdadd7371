/*
 * Holds an optional target language and merges it with the premium state, the loading state and
 * the repository's translated text into one UI state flow. translate sends text to the
 * repository's Google translation in a coroutine on AppScope. It does nothing while no language is
 * selected.
 */
package ai.transcription.recorder.voice.summarize.translate

import android.annotation.SuppressLint
import android.content.Context
import unnamed.AppLog
import unnamed.AppScope
import unnamed.BaseViewModel
import unnamed.PreferencesStore
import unnamed.GoogleLanguage
import unnamed.LanguageOption
import unnamed.TranslationCaller
import unnamed.TranslationRepository
import unnamed.TranslateUiState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.stateFlowOf

@SuppressLint("StaticFieldLeak")
class TranslateViewModel(
    dataStoreManager: PreferencesStore,
    private val translationRepository: TranslationRepository,
    context: Context,
) : BaseViewModel() {

    /**
     * Null means no language is chosen. That blocks translate and hides any translated text in
     * uiState.
     */
    private val selectedLanguage = stateFlowOf<LanguageOption?>(null)

    /**
     * combine emits once every source has emitted, then again on each change. Translated text is
     * passed through only while a language is selected.
     */
    val uiState = combine(
        dataStoreManager.premiumState,
        selectedLanguage,
        dataStoreManager.loadingState,
        translationRepository.translatedText,) { premium, lang, isLoading, translatedText ->
        TranslateUiState(
            premium = premium,
            selectedLanguage = lang,
            isLoading = isLoading,
            translatedText = if (lang != null) translatedText else null
        )
    }

    fun translate(textToTranslate: String, caller: TranslationCaller, id: Long?) {
        // With no selected language, translate returns without launching anything.
        val lang = selectedLanguage.value ?: return
        val googleLang = GoogleLanguage(lang.displayName, lang.languageCode, true)

        // The returned Job is used only in the log message below.
        val job = AppScope.launch {
            translationRepository.translateWithGoogle(textToTranslate, googleLang, caller, id, true)
        }
        val logger = AppLog.forest
        logger.tag("~!")
        logger.log("translateWithGoogle CALLED inside TranslateViewModel: $job")
    }
}
