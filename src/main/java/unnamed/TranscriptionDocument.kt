/*
 * Types for transcripts kept on the device: the serialized document, whose fields with defaults
 * may be absent from the stored JSON, and the record of one fetch.
 */
package unnamed

import kotlinx.serialization.Serializable

/** A downloaded transcript kept on the device; a recording's `transcriptionV2` is its file path. */
@Serializable
data class TranscriptionDocument(
    val created: Long,
    val segments: List<Segment>,
    val language: String? = null,
    val summarySegments: List<SummarySegment> = emptyList(),
    val titles: List<String> = emptyList(),
    val bullets: List<String> = emptyList(),
)

/**
 * A transcript fetched for a recording: the recording's title, the saved file, its segment count
 * and the recording's creation time (its key).
 */
data class TranscriptionSummary(
    val title: String,
    val downloadUrl: String,
    val segmentCount: Int,
    val startDate: Long,
)

/**
 * The fetch status has the same fields as TranscriptionSummary.
 */
typealias TranscriptionFetchStatus = TranscriptionSummary
