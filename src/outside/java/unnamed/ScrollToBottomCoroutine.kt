package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToBottomCoroutine(
    private val position: Int?,
    private val fragment: ChattingFragment,
) {
    suspend fun run() {
        // A null position means the last message, which gives -1 when the list is empty.
        val position = position ?: (fragment.textToSpeechRepository.value.state.messages.size - 1)
        ((fragment.binding.recyclerView.layoutManager) as LinearLayoutManager)
            .scrollToPosition(position)

        AppLogger.tag("&&")
        AppLogger.debug("scrollToBottom called to position=$position")
    }
}
