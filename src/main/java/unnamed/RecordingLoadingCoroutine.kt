/*
 * Loads the recording named by the chatting fragment's "recId" argument and publishes it to the
 * view model's recordingState. It then restores any saved chat conversation. A missing id or row
 * sends the user back, shows an error message and logs a failure.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RecordingLoadingCoroutine(
    private val fragment: ChattingFragment
) {
    suspend fun run() {
        val recordingId = fragment.arguments?.getLong("recId")

        AppLogger.logger.setTag("~!")
        AppLogger.logger.info("recordingId: $recordingId")

        // Null only without an arguments bundle; an absent key makes getLong return 0, which goes
        // on to the lookup.
        if (recordingId == null) {
            ActionDispatcher.navigateBack(fragment)
            ActionDispatcher.showFragmentMessage(fragment, R.string.something_went_wrong, null, 30)
            AppLogger.logger.error(Throwable("GettingRecordingFailed"))
            return
        }

        val record = fragment.recapDao.getRecording(recordingId)
        // Set before the null check, so a missing row publishes null.
        fragment.viewModel.recordingState.value = record

        if (record == null) {
            ActionDispatcher.navigateBack(fragment)
            ActionDispatcher.showFragmentMessage(fragment, R.string.something_went_wrong, null, 30)
            AppLogger.logger.error(Throwable("GettingRecordingFailed"))
            return
        }

        // Restore the saved chat conversation of the recording, if any
        val chatConversation = record.chatConversation
        if (chatConversation != null) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                ChatConversationCoroutine(viewModel, chatConversation).run()
            }
        }
    }
}
