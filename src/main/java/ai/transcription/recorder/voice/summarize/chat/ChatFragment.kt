/*
 * Lists the chat history in messageRecycler with a vertical LinearLayoutManager, using an adapter
 * produced once by SwitchInvoker with code 4. Once the adapter is attached, it collects the view
 * model's chatStore into a ViewBinder and the shared SupabaseUserManager.userState into a
 * UiCallbackAdapter, both built around the current binding.
 */
package ai.transcription.recorder.voice.summarize.chat

import ai.transcription.recorder.voice.summarize.databinding.FragmentChatBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.reflect.KProperty
import unnamed.ChatAdapter
import unnamed.ChatViewModel
import unnamed.InjectableFragment
import unnamed.SupabaseUserManager
import unnamed.SwitchInvoker
import unnamed.UiCallbackAdapter
import unnamed.ViewBinder
import unnamed.collectOnLifecycle
import unnamed.viewBinding

/** The chat history: every recording one can chat about; a tap opens its conversation. */
class ChatFragment : InjectableFragment(2) {

    val binding by viewBinding(FragmentChatBinding::bind)

    val viewModel: ChatViewModel by viewModels()

    /** Built by SwitchInvoker#4, whose click callback navigates to the conversation. */
    val chatHistoryAdapter: ChatAdapter by lazy { SwitchInvoker(this, 4).invoke() as ChatAdapter }

    override fun getFragmentName(): String = "ChatFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The lazy adapter is created on its first access, here, and the same instance is
        // reattached whenever the view is recreated.
        binding.messageRecycler.adapter = chatHistoryAdapter
        collectOnLifecycle(viewModel.chatStore, ViewBinder(3, binding, this))
        // userState belongs to a shared object rather than this fragment's view model, so this
        // screen sees the same account changes as every other observer of it.
        collectOnLifecycle(SupabaseUserManager.userState, UiCallbackAdapter(binding, 5))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(ChatFragment::binding)
    }
}
