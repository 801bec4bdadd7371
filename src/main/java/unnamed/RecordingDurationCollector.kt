/*
 * Keeps RecordingState.recordingDurationMs equal to elapsed time minus paused time by polling
 * RecordingState.recordingState each tick. A pause opens on the first PAUSED tick and closes on
 * the next RECORDING tick, so pause edges are accurate only to about one 25 ms tick.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Publishes the recorded time, excluding pauses, every 25 ms while the scope is active.
suspend fun collectRecordingDurations(scope: CoroutineScope, startTime: Long) {
    val completedPauseDurations = mutableListOf<Long>()
    // Zero means no pause is in progress; a nonzero value is the time the open pause began.
    var currentPauseStart = 0L

    while (scope.isActive) {
        when (RecordingState.recordingState.value) {
            RecordingStatus.RECORDING -> {
                val totalElapsed = System.currentTimeMillis() - startTime
                // With startTime 0 and a pause from 1000 to 1500, a tick at 2000 closes that pause
                // and publishes 2000 - 500 = 1500.
                if (currentPauseStart != 0L) {
                    val pauseDuration = System.currentTimeMillis() - currentPauseStart
                    completedPauseDurations.add(pauseDuration)
                    currentPauseStart = 0L
                }
                val totalPaused = completedPauseDurations.sum()
                RecordingState.recordingDurationMs.value = totalElapsed - totalPaused
            }
            RecordingStatus.PAUSED -> {
                // Only the first PAUSED tick stamps the start, so later PAUSED ticks do not
                // shorten the measured pause.
                if (currentPauseStart == 0L) {
                    currentPauseStart = System.currentTimeMillis()
                }
            }
            else -> {} // other states leave the duration unchanged
        }
        delay(25L)
    }
}
