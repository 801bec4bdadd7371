/*
 * Sets the shared recording state to ERROR_RESUMING for half a second, then to IDLE.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun recordingErrorResetSuspend(): Any? {
    RecordingManager.recordingState.value = RecordingState.ERROR_RESUMING
    delay(500)
    RecordingManager.recordingState.value = RecordingState.IDLE
    return Unit
}
