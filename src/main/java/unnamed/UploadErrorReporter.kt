/*
 * Logs an upload failure through AppLogger with a message picked by kind.
 */
package unnamed

/** Error reporters of the upload service: 23 = the transcription call failed, 24 = saving the transcript failed. */
class UploadErrorReporter(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Kinds other than 23 and 24 still log the error, with the kind number in the message.
        when (kind) {
            23 -> AppLogger.e(error, "Transcription call failed")
            24 -> AppLogger.e(error, "Saving the transcript failed")
            else -> AppLogger.e(error, "Upload error $kind")
        }
    }
}
