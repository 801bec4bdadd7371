/*
 * Wraps one transcription call so the caller always gets a CallResult back. A thrown error is
 * handed to onError and becomes a FAILED result carrying its message.
 */
package unnamed

/** Runs a transcription call for a recording and turns every failure into a FAILED result. */
object ApiUtils {

    /** The outcome of one call: its segments, the plain transcript, the summary and an error for the user. */
    data class CallResult(
        val status: ResultStatus,
        val segments: List<Segment> = emptyList(),
        val transcript: String? = null,
        val summary: List<SummarySegment>? = null,
        val titles: List<String> = emptyList(),
        val errorMessage: String? = null,
    )

    suspend fun safeCall(
        recap: AndroidRecording,
        call: suspend () -> CallResult,
        onError: (Throwable) -> Unit,
    ): CallResult = try {
        call()
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown, so the coroutine still stops instead of reporting a failed
        // upload.
        throw e
    } catch (e: Throwable) {
        onError(e)
        // Falls back to naming the recording's title when the error has no message.
        CallResult(ResultStatus.FAILED, errorMessage = e.message ?: "Upload of ${recap.title} failed")
    }
}
