/*
 * Shows a bottom sheet telling the user their credit balance is below what an action needs. The
 * message is built from two Long arguments, and either button closes the sheet.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.databinding.FragmentCreditsTooLowBinding
import android.os.Bundle
import android.view.View

class CreditsTooLowFragment : BaseBottomSheetFragment(1) {
    private val binding by viewBinding(FragmentCreditsTooLowBinding::bind)
    private val requiredCredits by lazy {
        // A missing arguments bundle or a missing key yields 0, so the message then shows zero
        // credits.
        arguments?.getLong("requiredCredits") ?: 0L
    }
    private val currentCredits by lazy {
        arguments?.getLong("currentCredits") ?: 0L
    }
    val TAG: String = CreditsTooLowFragment::class.java.simpleName

    override fun getScreenName(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The format string gets current credits first and required credits second; swapping them
        // would swap the numbers the user sees.
        binding.message.text = getString(R.string.credits_too_low_text, currentCredits, requiredCredits)
        binding.okButton.setOnClickListener {
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
