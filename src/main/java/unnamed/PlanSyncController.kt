/*
 * Holds the chat screen's state as flows the fragment collects: the recording, the shown items,
 * the transcript segments, the typed text and the sending flag. The renamed views recording,
 * messages and creditsActive return the very same flows as their backing fields, so a write under
 * one name is seen under the other. sendButtonState recombines the text and the sending flag
 * whenever either changes, so the send button follows both. PlanSyncWork empties a shown-items
 * flow after a delay.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * State of the chatting screen: the recording talked about, the chat items shown
 * ([dataSource]), and the recording's transcript segments once loaded (TranscriptLoadFlow).
 */
class PlanSyncController(@JvmField val context: Context, @JvmField val repository: RecapDao) : BaseViewModel() {
    /** The recording the chat is about. */
    val recordingState = MutableStateFlow<AndroidRecording?>(null)

    /** The chat items shown. */
    val dataSource = MutableStateFlow<List<Any?>>(emptyList())

    /** When set, clearing the chat empties the shown items after this many milliseconds. */
    var delayMs: Long? = null

    /** Guards [segmentsState] writes. */
    val mutex = Mutex()

    /** The transcript segments of the recording. */
    val segmentsState = MutableStateFlow<List<Any?>>(emptyList())

    /** Whether the transcript was fetched (it is fetched at most once). */
    var loaded: Boolean = false

    /** Duration of the transcribed audio, when known. */
    var durationMs: Long? = null

    /** The fetched transcript. */
    var transcript: Any? = null

    // Chat screen state (added by the transcript helper for ChattingFragment).
    /** The recording the chat is about (read-only view). */
    val recording: kotlinx.coroutines.flow.StateFlow<AndroidRecording?> get() = recordingState
    /** The chat items shown ([ChatItem]s). */
    val messages: MutableStateFlow<List<Any?>> get() = dataSource
    /** The text typed in the input. */
    @JvmField
    val inputText = MutableStateFlow("")
    /** True while a question is being answered. */
    @JvmField
    val isSending = MutableStateFlow(false)
    /** The minutes display is highlighted while a question is being answered. */
    val creditsActive: kotlinx.coroutines.flow.StateFlow<Boolean> get() = isSending
    /** The send button's input: text, sending, maximum characters. */
    val sendButtonState = kotlinx.coroutines.flow.combine(inputText, isSending) { text, sending -> SendButtonState(text, sending, MAX_QUESTION_CHARS) }

    companion object {
        /**
         * Every SendButtonState receives this value as the question length limit.
         */
        const val MAX_QUESTION_CHARS = 500
    }
}

/** Empties the shown chat items after [delayMs] (so a clearing animation can finish first). */
class PlanSyncWork(
    private val dataSource: MutableStateFlow<List<Any?>>,
    private val delayMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the coroutine during the wait leaves the shown items
        // untouched.
        delay(delayMs)
        dataSource.value = emptyList()
    }
}
