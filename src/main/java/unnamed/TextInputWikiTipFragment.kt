/*
 * Animates the character counter while the chatting view model is sending, then clears the
 * counter. The loop polls isSending every 300 ms while the scope is active, and afterwards the
 * code waits on the flow itself until sending has stopped.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * Runs while a question is being sent: the character counter shows a moving "sending" hint until
 * the view model has finished, then the input is cleared.
 */
class TextInputWikiTipFragment(
    private val fragment: ChattingFragment,
    private val binding: ChattingBinding,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        var dots = 0
        while (scope.isActive && viewModel.isSending.value) {
            // Cycles 1, 2, 3, 1. For a 42-character text the counter reads "42 .", "42 ..", "42
            // ...", then starts over.
            dots = dots % 3 + 1
            binding.charCounter.text = "${text.length} " + ".".repeat(dots)
            delay(300L)
        }
        // The loop can also end because the scope stopped being active, so this waits for sending
        // to finish before the counter is cleared; it returns at once if sending has already
        // ended.
        viewModel.isSending.first { !it }
        binding.charCounter.text = ""
    }
}
