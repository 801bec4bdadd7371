/*
 * Bottom sheet fragment that shows a list, a speaker-count slider and a message input, all bound
 * to RecordingDetailsViewModel. onViewCreated sets the adapter, click listeners and observers,
 * collects itemsState, messageText and inputState into the binding, and seeds the slider from the
 * stored speakerCount. onResume then stretches the sheet to full size, expands it and refreshes
 * the slider label. dataStoreManager must be set before the view is created, because the seeding
 * coroutine dereferences it with !!.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import com.google.android.material.slider.Slider
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

class RecordingDetailsFragment : BaseBottomSheetFragment(7) {
    @JvmField
    var onBackCallback: SnackbarController? = null

    @JvmField
    var dataStoreManager: PreferencesStore? = null

    @JvmField
    var onDismissCallback: SnackbarController? = null

    @JvmField
    val bindingDelegate = viewBinding(FragmentRecordingDetailsBinding::bind)

    /**
     * Created on first access through viewModel and scoped to this fragment.
     */
    @JvmField
    val viewModelLazy = viewModels<RecordingDetailsViewModel>()

    @JvmField
    val tag: String = RecordingDetailsFragment::class.java.simpleName

    /**
     * Built on first use in onViewCreated, where it is cast to RecordingDetailsAdapter.
     */
    @JvmField
    val adapterLazy = lazy(RecordingDetailsAdapterProvider(this, 0))

    val binding: FragmentRecordingDetailsBinding
        get() {
            // delegatedProperties[0] describes binding itself and is the property handed to the
            // view-binding delegate.
            val property = delegatedProperties[0]
            return bindingDelegate.getValue(this, property)
        }

    val viewModel: RecordingDetailsViewModel
        get() = viewModelLazy.value

    override fun onResume() {
        super.onResume()
        // If the content view's parent is not a ViewGroup, onResume returns early and the slider
        // label is not refreshed either.
        val parent: ViewParent? = requireView().parent
        val view: View? = if (parent is ViewGroup) parent else null
        if (view == null) {
            return
        }
        // Let the sheet fill the whole screen
        view.layoutParams.height = -1
        // -1 is LayoutParams.MATCH_PARENT for both height and width.
        view.layoutParams.width = -1
        val dialog: Dialog? = this.dialog
        val bottomSheetDialog: BottomSheetDialog? = if (dialog is BottomSheetDialog) dialog else null
        if (bottomSheetDialog != null) {
            val behavior = bottomSheetDialog.behavior
            if (behavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed false, dragging down
                // can still stop at the collapsed state.
                behavior.state = 3
                behavior.skipCollapsed = false
            }
        }
        val binding: FragmentRecordingDetailsBinding = this.binding
        val valueText: TextView = binding.sliderValueText
        val slider: Slider = binding.slider
        // A value of exactly 0 shows a string resource instead of a number; other values are
        // truncated, so 2.0 shows as "2".
        valueText.text = if (slider.value == 0.0f) getString(2132017203) else slider.value.toInt().toString()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard neither resizes nor pans the
                // dialog window.
                window.setSoftInputMode(48)
            }
        }
        val binding: FragmentRecordingDetailsBinding = this.binding
        binding.recyclerView.adapter = adapterLazy.value as RecordingDetailsAdapter
        val recyclerView: RecyclerView = binding.recyclerView
        // With no animator, updates from itemsState are applied without change animations.
        recyclerView.itemAnimator = null
        val viewModel: RecordingDetailsViewModel = this.viewModel
        collectWithLifecycle(this, viewModel.itemsState, DetailsStateCollector(binding, this, 0))
        binding.closeButton.setOnClickListener(ClickAction(this, 19))
        binding.btnSend.setOnClickListener(OfferClickListener(10, this, binding))
        val valueText: TextView = binding.sliderValueText
        val slider: Slider = binding.slider
        val list = listOf<View>(slider, valueText, binding.sliderEndLabel, binding.sliderStartLabel)
        for (item in list) {
            // 0 is View.VISIBLE; this shows the slider, its value text and both end labels.
            item.visibility = 0
        }
        binding.titleText.text = getString(2132017733)
        ViewObservers.observeSliderValue(slider, viewLifecycleOwner, DetailsStateCollector(binding, this, 1))
        // The speaker count chosen before shows again (it is kept with the language).
        viewLifecycleOwner.lifecycleScope.launch { slider.value = dataStoreManager!!.speakerCount.first().toFloat() }
        binding.actionButton.setOnClickListener(ClickAction(binding, 20))
        ViewObservers.observeRecyclerView(recyclerView, viewLifecycleOwner, ViewEventHandler(2, recyclerView, null), RecyclerViewNoOpCallback())
        collectWithLifecycle(this, this.viewModel.messageText, BindingStateCollector(binding, 1))
        // The input is filled once from the current messageText, after its collector is started;
        // later edits are observed through observeTextChanges.
        val value = this.viewModel.messageText.value as CharSequence?
        val input: EditText = binding.inputEditText
        input.setText(value)
        ViewObservers.observeTextChanges(input, viewLifecycleOwner, DetailsTextHandler(this, 1))
        ViewObservers.observeEditorAction(input, viewLifecycleOwner, ViewEventHandler(1, binding, this))
        ViewObservers.observeFocus(input, viewLifecycleOwner, InputFieldHandler(input, 1))
        collectWithLifecycle(this, this.viewModel.inputState, BindingStateCollector(binding, 0))
    }

    override fun getScreenName(): String = tag

    /** Closes the sheet. */
    fun onRecordingClick() {
        dismiss()
    }

    companion object {
        @JvmField
        val PROPERTIES = arrayOf<kotlin.reflect.KProperty<*>>(RecordingDetailsFragment::binding)

        /**
         * The binding getter reads only this array; PROPERTIES holds the same property as a plain
         * reference.
         */
        @JvmField
        val delegatedProperties = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(
                    RecordingDetailsFragment::class.java, "binding",
                    "getBinding()Lai/transcription/recorder/voice/summarize/databinding/FragmentRecordingDetailsBinding;",
                    0
                )
            )
        )
    }
}
