/*
 * Keeps one app-wide translation state in three flows: the last result, the last error and the
 * languages used so far. translateWithGoogle clears result and error, then refuses a language that
 * is not listed, not marked downloaded and not allowed to download. Otherwise it calls the engine
 * and records the language on success. The default in TranslationEngine.current throws for every
 * code, so a call through it ends with a logged error and null.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** A translation target language; [downloaded] tells whether its model is on the device. */
data class GoogleLanguage(val displayName: String, val code: String, val downloaded: Boolean)

/** The screen a translation was asked for, kept with its result. */
enum class TranslationCaller { TRANSCRIPTION, SUMMARY, CHAT }

/**
 * The engine that turns text into a language (ML Kit's on-device translator in the app). ML Kit
 * is not served here: the graph's engine is [TranslationEngine.current], which a stand-in may set.
 */
fun interface TranslationEngine {
    suspend fun translate(text: String, targetLanguageCode: String): String

    companion object {
        /**
         * Volatile so an engine assigned on one thread is seen by others.
         */
        @Volatile
        var current: TranslationEngine = TranslationEngine { _, code ->
            throw UnsupportedOperationException("No on-device translation engine for $code in this build")
        }
    }
}

/**
 * The app-wide translation store: the last translated text, who asked for it, and the languages
 * whose models have been used on this device ([translationCache], listed in the settings).
 */
class TranslationRepository(private val engine: TranslationEngine) {
    private val translated = MutableStateFlow<String?>(null)
    private val languages = MutableStateFlow<List<GoogleLanguage>>(emptyList())
    private val failure = MutableStateFlow<Throwable?>(null)

    /** The text of the last successful translation, null before one or while a new one runs. */
    val translatedText: StateFlow<String?> = translated.asStateFlow()

    /** The languages translated into so far, each marked as downloaded. */
    val translationCache: StateFlow<List<GoogleLanguage>> = languages.asStateFlow()

    /** The error of the last translation, null when it succeeded. */
    val translationError: StateFlow<Throwable?> = failure.asStateFlow()

    /**
     * Translates [text] into [language]. Without [downloadIfNeeded] a language whose model is not
     * on the device yet is refused. Returns the translation, or null when it failed.
     */
    suspend fun translateWithGoogle(
        text: String,
        language: GoogleLanguage,
        caller: TranslationCaller,
        id: Long?,
        downloadIfNeeded: Boolean
    ): String? {
        // Cleared first, so observers see null while the call runs and no earlier result survives
        // a failure.
        translated.value = null
        failure.value = null
        // Lowercased with the root locale so "EN" and "en" share one entry whatever the device
        // locale.
        val code = language.code.lowercase(Locale.ROOT)
        val known = languages.value.any { it.code == code }
        // Any one of used before, download allowed or marked downloaded lets it through; a new
        // code with both flags false fails without calling the engine.
        if (!known && !downloadIfNeeded && !language.downloaded) {
            failure.value = IllegalStateException("The model for $code is not downloaded")
            return null
        }
        return try {
            val result = engine.translate(text, code)
            languages.update { list ->
                if (list.any { it.code == code }) list else list + language.copy(code = code, downloaded = true)
            }
            translated.value = result
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.e(e, "translateWithGoogle failed: caller=$caller id=$id language=$code")
            failure.value = e
            null
        }
    }

}
