/*
 * Builds the locale list for speech: the engine's languages, one per language and sorted by ISO3
 * code, then the chosen TTS language, then the device default. Example: engine de, en, fr with fr
 * chosen and en default gives de, fr, en. If the engine is missing, only the last two remain.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.first

class SupportedLocalesLoader(
    private val ttsHolder: ResourceStore
) {
    suspend operator fun invoke(): List<Locale> {
        val defaultLocale = Locale.getDefault()
        val textToSpeechLanguage =
            ttsHolder.preferences.textToSpeechLanguageFlow.first().let { textToSpeechLanguage ->
                if (textToSpeechLanguage.isEmpty()) defaultLocale.language else textToSpeechLanguage.toString()
            }
        // An empty stored choice falls back to the default's language.
        val userLanguage = Locale(textToSpeechLanguage, "")

        val supportedLanguages =
            ttsHolder.tts?.availableLanguages.orEmpty()
        val languages =
            supportedLanguages
                .distinctBy { it.language }
                .sortedBy(Locale::getISO3Language)
        val remainingLanguages = languages
            .filter { it.language != defaultLocale.language }
            .filter { it.language != userLanguage.language }
        val supportedLocales = remainingLanguages +
                listOf(userLanguage, defaultLocale)
        return supportedLocales
            .distinctBy(Locale::getLanguage)
    }
}
