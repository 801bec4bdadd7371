/*
 * Groups the data classes that carry one recording's cloud transcription outcome. One holds the
 * returned segments, summaries and titles with an error and a status; the other holds the flags,
 * lengths and timing that are logged for the job.
 */
package unnamed

/** Results of sending one recording through the cloud transcription. */
object ActiveRecording {

    data class UploadResult(
        val segments: List<Segment>,
        val summaries: List<SummarySegment>,
        val titles: List<String>,
        val error: String?,
        val status: UploadStatus,
    )

    /** What is logged about a finished (or failed) transcription job. */
    data class StartTranscriptionStatus(
        val started: Boolean,
        val hasTranscript: Boolean,
        val hasSummary: Boolean,
        val hasTitle: Boolean,
        val origin: String,
        val textLength: Int,
        val summariesLength: Int?,
        val titlesLength: Int?,
        val processingTime: String?,
        val speedFactor: Double?,
        val error: String?,
    )
}
