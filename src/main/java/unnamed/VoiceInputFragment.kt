/*
 * A bottom sheet that shows the recorder view model's uiState items in a grid, two columns on
 * large screens and one otherwise, with an action button that opens the subscription details. When
 * it is dismissed with openVoiceOnCloseKey set, it finds the chat fragment and starts speech
 * recognition there in the stored text-to-speech language.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VoiceInputFragment : BaseBottomSheetFragment(11) {

    lateinit var settings: PreferencesStore

    private val binding by viewBinding(FragmentVoiceInputBinding::bind)
    private val simpleName: String = VoiceInputFragment::class.java.simpleName
    val viewModel: RecorderViewModel by viewModels()

    private val headerAdapter by lazy { AcceptDialogAdapter(this) }
    val adapter by lazy { TextToSpeechAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        (binding.recyclerView.layoutManager as GridLayoutManager).setSpanCount(if (isLargeScreen(this@VoiceInputFragment)) 2 else 1)
        // With no item animator, each submitted list updates the rows without animated changes.
        binding.recyclerView.itemAnimator = null

        observeFlow(this@VoiceInputFragment, viewModel.uiState) { items ->
            adapter.submitList(items)
        }
        binding.actionButton.setOnClickListener {
            startActivity(SubscriptionDetailActivity.getIntent(requireView().context))
        }
    }

    /**
     * Opened from the chat's mic with openVoiceOnCloseKey set, the closing sheet starts listening in
     * the stored language. The sheet sits in the chat's own fragments (LongClickHandler) or beside it
     * (ChattingStartupCoroutine), where the chat is the navigation's current fragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Tries the parent fragment first, then the navigation's primary fragment; if neither is a
        // ChattingFragment, chat is null and nothing starts.
        val chat = parentFragment as? ChattingFragment ?: parentFragmentManager.primaryNavigationFragment as? ChattingFragment
        super.onDismiss(dialog)
        if (arguments?.getBoolean("openVoiceOnCloseKey") != true || chat?.view == null) return
        val store = viewModel.dataManager
        // Runs in the chat's view lifecycle, which outlives this dismissed sheet; only the first
        // stored language is read, and an empty one skips recognition.
        chat.viewLifecycleOwner.lifecycleScope.launch {
            val language = store.textToSpeechLanguageFlow.first()
            if (language.isNotEmpty()) chat.startSpeechRecognition(language)
        }
    }

    override fun getScreenName(): String = simpleName

    companion object
}
