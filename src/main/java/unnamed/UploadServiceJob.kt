/*
 * Marks the upload as running in UploadManager for the whole of one upload of the given recording,
 * and stores that upload's Job there.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The upload service's job: runs [runRecordingUploadTask] for the recording it was started with. */
class UploadServiceJob(
    private val service: UploadingService,
    private val recording: AndroidRecording,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Job is stored before the upload starts, so it can be cancelled from outside while it
        // runs.
        UploadManager.job = scope.coroutineContext[kotlinx.coroutines.Job]
        UploadManager.recordingState.value = true
        try {
            service.runRecordingUploadTask(recording)
        } finally {
            // The finally resets the flag even when the upload throws or is cancelled.
            UploadManager.recordingState.value = false
        }
    }
}
