/*
 * Shows a saving error on the shared recording state, resets it to idle, then stops the recording
 * service.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordService
import kotlinx.coroutines.delay

class RecordingErrorResetTask (private val service: RecordService)
{
    suspend fun run()
    {
        RecordingState.recordingState.value = RecordingStatus.ERROR_SAVING
        // The error status stays visible for half a second.
        delay(500)
        RecordingState.recordingState.value = RecordingStatus.IDLE
        service.stopService()
    }
}
