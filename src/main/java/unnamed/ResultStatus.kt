/*
 * A plain enum of three outcomes, in the order SUCCESS, FAILED, PENDING.
 */
package unnamed

/** How a transcription call ended for the upload service. */
enum class ResultStatus {
    SUCCESS,
    FAILED,
    PENDING,
}
