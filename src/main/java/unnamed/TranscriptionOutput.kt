package unnamed

import kotlinx.serialization.Serializable

/**
 * What a finished transcription job yields (`output` of [ReplicateApiResponse], and the
 * `transcription.json` stored beside the audio).
 */
@Serializable
data class TranscriptionOutput(
    val segments: List<ApiSegment>? = null,
    val summaries: List<SummarySegment> = emptyList(),
    val titles: List<String> = emptyList(),
    val language: String? = null,
)
