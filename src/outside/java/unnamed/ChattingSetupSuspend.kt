package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity

class ChattingSetupSuspend(
    @JvmField val fragment: ChattingFragment,
    @JvmField val text: String,
    wq: WQ
) : yx1(2, wq), Nj0<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(o: Any?, wq: WQ): WQ {
        return ChattingSetupSuspend(fragment, text, wq)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as HR, o1 as WQ) as ChattingSetupSuspend).invokeSuspend(nH1.a)
    }

    /**
     * Label 1 resumes after the chat is saved, and label 2 after the snackbar prompt. Both paths
     * end with Unit.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        val label = this.label
        val unit = nH1.a
        val fragment = this.fragment
        var activity: NavigationActivity? = null
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                dO0.I(o)
                return unit
            }
            dO0.I(o)
        } else {
            dO0.I(o)
            val recording = fragment.viewModel.recording.value as AndroidRecording?
            val title: String? = recording?.title
            // With no recording or no title, the chat is saved under an empty name.
            val name = title ?: ""
            val context = fragment.W()
            this.label = 1
            // The save runs on IZ.h. Its result is ignored; only suspension matters.
            val saved = xG1.h0(IZ.h, SaveChatTask(context, name, text, true, null), this)
            if ((if (saved !== suspended) unit else saved) === suspended) {
                return suspended
            }
        }
        val manager = fragment.dataStoreManager
        val owner = fragment.V()
        // The prompt needs the activity's snackbar anchor, so it is skipped when the host is not a
        // NavigationActivity.
        if (owner is NavigationActivity) {
            activity = owner
        }
        if (activity != null) {
            val view = activity.snackbarAnchor
            this.label = 2
            if (ViewModelFactories.showSnackbarPrompt(fragment, manager, view, this) === suspended) {
                return suspended
            }
        }
        return unit
    }
}
