/*
 * Binds the recording service and toggles it by the shared recording status. An idle recorder gets
 * a start coroutine on the service's own lifecycle scope and the main dispatcher, a recording one
 * is paused, and a paused one is resumed. If binding yields null, the fragment shows an error and
 * the failure is logged.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun startRecording(scope: CoroutineScope, fragment: RecordFragment, videoId: String, searchTitle: String?, fileIndex: Int?) {
    fragment.bindRecordService()?.let { recordingService ->
        if (scope.isActive) {
            when (RecordingState.recordingState.value) {
                RecordingStatus.IDLE -> {
                    // The launch uses the service's scope, so the start follows the service's
                    // lifetime rather than the caller's scope.
                    recordingService.lifecycleScope.launch(
                        context = Dispatchers.Main,
                        block = RecordingStartCoroutine(recordingService, System.currentTimeMillis(), videoId, searchTitle, fileIndex)
                    )
                }

                RecordingStatus.RECORDING -> recordingService.pauseRecording()

                RecordingStatus.PAUSED -> recordingService.resumeRecording()

                else -> Unit
            }

            Unit
        }
    } ?: run {
        ActionDispatcher.showFragmentMessage(fragment, R.string.unable_bind_recording_service, null, 2)
        ErrorLogger.logError(Throwable("RecordingServiceIsNull"))
    }
}
