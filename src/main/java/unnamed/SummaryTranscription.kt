/*
 * Serializable summary record holding creation time, summary text and language, with an optional
 * text file location that defaults to null when absent.
 */
package unnamed

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.transcription.recorder.voice.summarize.android_models.SummaryTranscription")
@SuppressLint("UnsafeOptInUsageError")
data class SummaryTranscription(
    val created: Long,
    val summary: String,
    val language: String,
    val textFileLocation: String? = null,
)
