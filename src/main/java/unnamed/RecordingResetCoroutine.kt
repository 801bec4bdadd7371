package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordService

import kotlinx.coroutines.delay

/**
 * Shows the start error for a moment, then returns the recording state to idle.
 */
suspend fun resetRecordingState(service: RecordService) {
    RecordingStateHolder.recordingState.value = RecordingState.ERROR_STARTING
    // The half-second pause keeps ERROR_STARTING visible before the state returns to IDLE.
    delay(500L)
    RecordingStateHolder.recordingState.value = RecordingState.IDLE
    RecordingStateHolder.recordingDurationMs.value = 0L
    service.stopService()
}
