package unnamed

import kotlinx.serialization.Serializable

/**
 * The job input sent to `start_transcription` (the fields of [TranscriptionInput]). No field has a
 * default, so every one is sent even though the client's Json leaves defaults out.
 */
@Serializable
data class TranscriptionParams(
    val audioFileUrl: String,
    val language: String,
    val numberOfSpeakers: Int?,
    val prompt: String,
    val platform: String,
    val isDebugClient: Boolean,
    val isBusinessUser: Boolean,
    val userId: String,
    val title: String,
    val requiredMinutes: Int,
    val apnToken: String,
    val recordingId: Long,
    val deletePath: String,
    val summaryPlatform: String,
    val appVersion: String,
    val storeFiles: Boolean,
    val summaryLength: Int,
)

/** The body of `start_transcription`: the job input and the provider that should run it. */
@Serializable
data class TranscriptionRequest(
    val input: TranscriptionParams,
    val provider: String?,
)
