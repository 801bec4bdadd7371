/*
 * Shows a summary loading state for one second, resets the labels state to idle, then logs a
 * failed summary retry.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import kotlinx.coroutines.delay

suspend fun TranscriptionViewModel.summaryFailureTimer() {
    this.speakerLabels.value = UiState.Loading(UiMode.SUMMARY)
    delay(1000L)
    this.speakerLabels.value = UiState.Idle
    AnalyticsEventLogger.logEvent(RetrySummaryEvent("FAILED"))
}
