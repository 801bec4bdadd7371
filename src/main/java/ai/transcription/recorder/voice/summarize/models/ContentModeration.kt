/*
 * Wraps one optional input string for serialization; it defaults to null.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContentModeration(
    val input: String? = null
)
