package unnamed

/** Segment helpers of the upload service. */
object UploadSegmentHelpers {
    /** The segments counted for a recording: one per distinct end time. */
    @JvmStatic
    fun countedSegments(segments: List<Segment>): List<Segment> = segments.distinctBy { it.endMs }
}
