package unnamed

/** Segment helpers of the upload service. */
object JP0 {
    /** The segments counted for a recording: one per distinct end time. */
    @JvmStatic
    fun A(segments: List<Segment>): List<Segment> = segments.distinctBy { it.endMs }
}
