/*
 * Shows a bottom sheet for sending feedback. The title and message fields are filled from the view
 * model's current values, and each later edit is forwarded back to it. The view model's combined
 * flow is collected for the view's lifecycle and redraws the sheet. Submit hands the whole binding
 * to the view model, and close dismisses the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels

class UserFeedbackFragment : BaseBottomSheetFragment(10) {

    internal val viewModel: TextInputViewModel by viewModels()

    private val binding: FragmentUserFeedbackBinding by viewBinding(FragmentUserFeedbackBinding::bind)

    private val TAG = UserFeedbackFragment::class.java.simpleName

    /**
     * The class's simple name doubles as the screen name reported to the base fragment.
     */
    override fun getScreenName() = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            // Set button click listeners
            closeButton.setOnClickListener {
                dismiss()
            }
            submitButton.setOnClickListener {
                viewModel.onSubmitClick(binding)
            }

            // Initialize the views with their current state
            titleView.setText(viewModel.titleState.value)
            messageView.setText(viewModel.textState.value)

            // Forward text changes to the view model
            titleView.bindText(viewLifecycleOwner) { viewModel.onTitleChanged(it) }
            messageView.bindText(viewLifecycleOwner) { viewModel.onTextChanged(it) }

            // Observe the combined state
            collectLifecycleFlow(viewModel.combiner) { (textInputState, _) ->
                textInputState?.updateViewState(this)
            }
        }
        // ADJUST_NOTHING stops the dialog window from resizing or panning when the soft keyboard
        // opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
