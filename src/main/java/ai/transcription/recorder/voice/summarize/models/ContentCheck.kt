/*
 * Holds a content check result: an allowed flag and disallowed categories as one string.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContentCheck(
    val isAllowed: Boolean? = null,
    val disAllowedCategories: String? = null
)
