package unnamed

import kotlinx.coroutines.delay

suspend fun TranscriptionViewModel.summaryFailureTimer() {
    this.speakerLabels.value = UiState.Loading(UiMode.SUMMARY)
    // Holds the summary loading state for one second before returning to idle.
    delay(1000L)
    this.speakerLabels.value = UiState.Idle
    analytics.logEvent(SummaryFailedEvent(value = "FAILED"))
}
