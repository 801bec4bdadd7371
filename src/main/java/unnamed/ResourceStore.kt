/*
 * Creates one TextToSpeech engine for the app on first use, with double-checked locking, and
 * exposes the preferences beside it.
 */
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech

/**
 * The app-wide text-to-speech store: the speech engine, created on first use, and the
 * preferences that hold the chosen speech language.
 */
class ResourceStore(private val context: Context, @JvmField val preferences: PreferencesStore) {
    @Volatile
    private var engine: TextToSpeech? = null

    /** The engine; null when the device has none. Its languages are known once it is ready. */
    val tts: TextToSpeech?
        get() {
            // Fast path without a lock; engine is volatile, so a value written by another thread
            // is seen here.
            engine?.let { return it }
            synchronized(this) {
                engine?.let { return it }
                // A constructor that throws is logged and yields null, and that null is stored, so
                // the next read tries to create the engine again.
                return runCatching {
                    TextToSpeech(context) { status ->
                        if (status != TextToSpeech.SUCCESS) {
                            AppLogger.warn("TextToSpeech init failed: status=$status")
                        }
                    }
                }.onFailure { AppLogger.e(it, "TextToSpeech unavailable") }
                    .getOrNull()
                    .also { engine = it }
            }
        }

}
