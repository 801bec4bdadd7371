/*
 * Lists the states of the cloud upload; SUCCESS and FAILED name the two outcomes of a
 * transcription run.
 */
package unnamed

/** The state of the cloud upload that the uploading service shows in its notification. */
sealed class UploadStatus {
    data object Idle : UploadStatus()

    data object Uploading : UploadStatus()

    /** Failed, with the message shown to the user. */
    data class Error(val userMsg: String) : UploadStatus()

    data object Done : UploadStatus()

    companion object {
        /** How a finished transcription run ended, in [ActiveRecording.UploadResult]. */
        @JvmField
        val SUCCESS: UploadStatus = Done

        /**
         * Error is a data class, so a status equals FAILED only when its message is exactly the
         * one given here.
         */
        @JvmField
        val FAILED: UploadStatus = Error("Transcription failed")
    }
}
