/*
 * Scrolls the chat's list to a given position, or to the last message when none is given, and logs
 * the position used; it also works as a suspend lambda whose scope is ignored.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToBottomCoroutine(
    private val position: Int?,
    private val fragment: ChattingFragment,
    continuation: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // With an empty message list the fallback position is -1.
        val position = position ?: (fragment.viewModel.messages.value.size - 1)
        ((fragment.binding.recyclerView.layoutManager) as LinearLayoutManager)
            .scrollToPosition(position)

        AppLogger.tag("&&")
        AppLogger.debug("scrollToBottom called to position=$position")
    }
}
