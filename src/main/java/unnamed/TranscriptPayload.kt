/*
 * Holds a finished transcript and converts it into the TranscriptionDocument kept on the device.
 */
package unnamed

/** A finished transcript as the upload service stores it: its time, segments, language, text and summary. */
data class TranscriptPayload(
    val timestamp: Long,
    val segments: List<Segment>,
    val language: String,
    val transcript: String?,
    val summary: List<SummarySegment>?,
) {
    /**
     * transcript is dropped, a null summary becomes an empty list, and bullets keep their default.
     */
    fun toDocument(titles: List<String> = emptyList()) =
        TranscriptionDocument(timestamp, segments, language, summary.orEmpty(), titles)
}
