/*
 * Two recorder callbacks that only log: info events go out at debug level, and errors go out as an
 * error entry wrapped in an exception. Neither callback stops or resets the recorder, so the
 * recording code must deal with a failure itself.
 */
package unnamed

import android.media.MediaRecorder

/** Logs what the recorder reports while it records (max duration or file size reached, …). */
class RecorderInfoListener : MediaRecorder.OnInfoListener {
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        AppLogger.d("MediaRecorder info: what=$what extra=$extra")
    }
}

/** Logs recorder errors, so a failed recording leaves a trace in the log and crash reports. */
class RecorderErrorListener : MediaRecorder.OnErrorListener {
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        AppLogger.e(IllegalStateException("MediaRecorder error: what=$what extra=$extra"), "Recording failed")
    }
}
