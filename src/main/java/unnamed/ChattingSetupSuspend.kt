package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChattingSetupSuspend(
    @JvmField val fragment: ChattingFragment,
    @JvmField val text: String,
    wq: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves the chat under the recording's title, then shows the snackbar prompt when the host is
     * a NavigationActivity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = this.fragment
        var activity: NavigationActivity? = null
        val recording = fragment.viewModel.recording.value
        val title: String? = recording?.title
        // With no recording or no title, the chat is saved under an empty name.
        val name = title ?: ""
        val context = fragment.W()
        // The save runs on Dispatchers.IO. Its result is ignored.
        withContext(Dispatchers.IO, SaveChatTask(context, name, text, true, null))
        val manager = fragment.dataStoreManager
        val owner = fragment.V()
        // The prompt needs the activity's snackbar anchor, so it is skipped when the host is not a
        // NavigationActivity.
        if (owner is NavigationActivity) {
            activity = owner
        }
        if (activity != null) {
            val view = activity.snackbarAnchor
            ViewModelFactories.showSnackbarPrompt(fragment, manager, view)
        }
    }
}
