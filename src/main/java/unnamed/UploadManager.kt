/*
 * Holds the upload state as process-wide flows that the screen and the service both read and
 * write. uploadState returns the same flow object as status, so a write through either name is
 * seen through both. job keeps the running upload so it can be cancelled.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Shared state of the cloud upload between the Transcribe screen and the uploading service. */
object UploadManager {
    /** The recording the service uploads next (set before the service starts). */
    val recap = MutableStateFlow<AndroidRecording?>(null)

    /** The state the service's notification shows. */
    val status = MutableStateFlow<UploadStatus>(UploadStatus.Idle)

    /** Alias of [status] for callers that name it so. */
    val uploadState: MutableStateFlow<UploadStatus> get() = status

    /** Whether a recording is being uploaded: true from the start of a job to its end. */
    val recordingState = MutableStateFlow(false)

    /** Progress of the running job in percent (0–100), or null when none runs. */
    val progress = MutableStateFlow<Int?>(null)

    /** The running upload job, cancelled when the service stops. */
    var job: Job? = null

    var dispatcherJob: Job? = null
}
