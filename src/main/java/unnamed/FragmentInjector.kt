/*
 * A bottom sheet fragment that binds its views through the viewBinding delegate with
 * FragmentCreditsSheetBinding::bind. It wires the continue button to a ClickDispatcher built from
 * this fragment and the code 3. onContinue reports back to the host by setting a fragment result
 * on the parent fragment manager. The result is stored under RESULT_CONTINUE, with a bundle
 * mapping that same key to true.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.databinding.FragmentCreditsSheetBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

/**
 * The last onboarding sheet (the starting credits): "continue" marks onboarding done, asks for a
 * Play review a second later, tells the host and closes (ClickDispatcher kind 3).
 */
class FragmentInjector : BaseBottomSheetFragment(0) {

    /** The preferences store (injected). */
    @JvmField
    var dataStoreManager: PreferencesStore? = null

    private val binding by viewBinding(FragmentCreditsSheetBinding::bind)

    override fun getScreenName(): String = "OnboardingCreditsSheet"

    /** Tells the host fragment that the user chose to continue. */
    fun onContinue() {
        // setFragmentResult delivers to a listener registered on the parent manager for this key.
        // If none is registered yet, the manager keeps the latest result until one is.
        parentFragmentManager.setFragmentResult(RESULT_CONTINUE, bundleOf(RESULT_CONTINUE to true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener(ClickDispatcher(this, 3))
    }

    companion object {
        /** Fragment result key sent on continue. */
        const val RESULT_CONTINUE = "onboarding_continue"
    }
}
