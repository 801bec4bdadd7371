/*
 * Shows a Loading banner on the bullets tab for one second, resets speakerLabels to Idle, then
 * logs a failed bullet-retry event.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import kotlinx.coroutines.delay

internal class TranscriptionFailureFlow(private val viewModel: TranscriptionViewModel) {
  suspend fun run() {
    viewModel.speakerLabels.value = BannersUiState.Loading(TranscriptionTab.BULLETS)

    delay(1000)

    viewModel.speakerLabels.value = BannersUiState.Idle

    AnalyticsEventLogger.log(RetryBulletsEvent("FAILED"))
  }
}
