/*
 * Models a moderation reply with an ID, a model name and a list of moderation results.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import unnamed.ModerationResult

/**
 * Every field defaults to null, and list entries may be null, so a reply missing any key still
 * builds.
 */
@Serializable
@Keep
data class ModerationResponse(
    val id: String? = null,
    val model: String? = null,
    val results: List<ModerationResult?>? = null
)
