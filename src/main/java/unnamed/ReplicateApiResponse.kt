/*
 * Models one job reply. Every field has a default, so a reply with only some keys still decodes,
 * and a reply without a status reads as starting.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer of the `start_transcription` and `get_transcription` functions: one job and its state. */
@Serializable
@SerialName("shared_models.ReplicateApiResponse")
data class ReplicateApiResponse(
    val id: String? = null,
    val output: TranscriptionOutput? = null,
    val status: ReplicateJobStatus = ReplicateJobStatus.starting,
    val error: String? = null,
    val metrics: Metrics? = null,
) {
    /** Processing time the back end reports, in seconds. */
    @Serializable
    data class Metrics(@SerialName("predict_time") val predictTime: Double? = null)
}

/**
 * A second name for the job status enum.
 */
typealias ReplicateStatus = ReplicateJobStatus
