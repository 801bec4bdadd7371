/*
 * Serves as a job completion handler, whose cause is null on normal completion and set on failure
 * or cancellation. Kind 5 logs at debug level and clears fragment.speechJob in every case; other
 * kinds only log a cause.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment

/** Completion handlers of the chat screen's jobs; kind 5 forgets the finished send job. */
class ChattingFragmentCallback(private val fragment: ChattingFragment, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            5 -> {
                if (cause != null) AppLogger.d(cause, "send job ended")
                fragment.speechJob = null
            }
            else -> if (cause != null) AppLogger.error(cause)
        }
    }
}
