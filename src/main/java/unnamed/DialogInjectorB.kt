/*
 * Connects the customer-service sheet's views to CustomerServiceViewModel in both directions. The
 * inputs start from the view model's title and description and push every edit back. A pick in the
 * topic list reaches selectTopic through OptionCallback kind 0. Two collectors drive the send
 * button and the loading, success and error reactions from the view model's state. A SUCCESS state
 * dismisses the sheet, while ERROR leaves it open with a toast so the user can send again.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.databinding.FragmentDialogSheetBinding
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The customer-service sheet (tag "CustomerServiceFragment"): the user picks what the request is
 * about, writes a title and a description and sends it to support by mail. Sending needs a paid or
 * business user and a picked topic.
 */
class DialogInjectorB : BaseBottomSheetFragment(2) {

    private val binding by viewBinding(FragmentDialogSheetBinding::bind)

    /**
     * Scoped to this fragment, so typed text and the picked topic survive a configuration change
     * and are put back by the setText calls below.
     */
    internal val viewModel: CustomerServiceViewModel by viewModels()

    /** The topic list; a pick selects the topic. */
    private val optionAdapter by lazy { OptionAdapter(OptionCallback(this, 0)) }

    override fun getScreenName(): String = "CustomerServiceFragment"

    /** Picks [topic] as what the request is about. */
    @Suppress("UNCHECKED_CAST")
    fun selectTopic(topic: RecordingType) {
        (viewModel.selectedItem as MutableStateFlow<Any?>).value = topic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            optionsList.adapter = optionAdapter
            // Offers every RecordingType entry as a topic, in declaration order.
            optionAdapter.k(RecordingType.entries.toList())
            // Text is restored before the listeners are added, so these setText calls do not echo
            // back into the view model.
            titleInput.setText(viewModel.title.value)
            descriptionInput.setText(viewModel.description.value)
            titleInput.doAfterTextChanged { viewModel.title.value = it?.toString() ?: "" }
            descriptionInput.doAfterTextChanged { viewModel.description.value = it?.toString() ?: "" }
            closeButton.setOnClickListener { dismiss() }
            sendButton.setOnClickListener {
                val user = SupabaseUserManager.userState.value
                // With nobody signed in, the send still goes ahead with an empty email and "-" as
                // the user id.
                viewModel.send(user?.email ?: "", user?.userId ?: "-")
            }
        }
        // Only a state equal to true enables the button. Null or false leave it disabled and
        // dimmed to a third of its opacity.
        collectWhenStarted(viewModel.selectedItemState) { enabled ->
            binding.sendButton.isEnabled = enabled == true
            binding.sendButton.alpha = if (enabled == true) 1.0f else 0.33f
        }
        collectWhenStarted(viewModel.uiModel) { model -> render(model as CustomerServiceUiModel) }
    }

    private fun render(model: CustomerServiceUiModel) {
        // While loading, the progress indicator replaces the send button, which blocks a second
        // send until the state changes.
        val loading = model.uiState == CustomerServiceViewModel.CustomerServiceState.LOADING
        binding.progress.isVisible = loading
        binding.sendButton.isVisible = !loading
        when (model.uiState) {
            CustomerServiceViewModel.CustomerServiceState.SUCCESS -> {
                // Dismissing here ends the sheet, so a SUCCESS state is acted on once per shown
                // sheet.
                Toast.makeText(requireContext(), "Message sent", Toast.LENGTH_SHORT).show()
                dismiss()
            }
            // The sheet stays open and keeps its inputs, so the user can simply tap send again.
            CustomerServiceViewModel.CustomerServiceState.ERROR ->
                Toast.makeText(requireContext(), "Could not send the message, try again", Toast.LENGTH_LONG).show()
            else -> Unit
        }
    }

    companion object {
        /**
         * Holds a reference to the binding delegate property, in the form Kotlin keeps for
         * delegated properties.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(DialogInjectorB::binding)
    }
}

/** Option picks of list rows (kind 0: a topic of the customer-service sheet). */
class OptionCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    /**
     * Any kind other than 0 throws, so a new kind of pick needs its own branch here.
     */
    override fun invoke(option: Any?) {
        when (kind) {
            0 -> (target as DialogInjectorB).selectTopic(option as RecordingType)
            else -> throw IllegalArgumentException("Unknown option callback kind $kind")
        }
    }
}
