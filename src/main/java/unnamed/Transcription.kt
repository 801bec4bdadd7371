/*
 * Serializable record of one transcription result; the serial name fixes its encoded type
 * identifier, and the text file location may be omitted, defaulting to null.
 */
package unnamed

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.transcription.recorder.voice.summarize.android_models.Transcription")
@SuppressLint("UnsafeOptInUsageError")
data class Transcription(
    val creditsUsed: Long,
    val created: Long,
    val text: String,
    val language: String,
    val textFileLocation: String? = null
)
