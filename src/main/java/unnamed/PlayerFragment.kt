/*
 * Hosts a player bottom sheet whose setup runs in PlayerViewCoroutine. That coroutine is launched
 * on the view lifecycle scope, so it is cancelled when the view is destroyed. It reaches this
 * fragment's view model through getPlayerViewModel.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.databinding.FragmentPlayerBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PlayerFragment : BaseBottomSheetFragment(6) {
    companion object

    val binding by viewBinding(FragmentPlayerBinding::bind)
    val fragmentTag: String = PlayerFragment::class.java.simpleName
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Lazy, so argKey below is already set when first read; null only when the fragment has no
     * arguments bundle.
     */
    val recordingKeyArgs by lazy { arguments?.getLong(argKey) }

    val argKey = "recordingKey"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            PlayerViewCoroutine(this@PlayerFragment).run()
        }
    }

    fun getPlayerViewModel(): PlayerViewModel {
        return viewModel
    }

    override fun getScreenName(): String = fragmentTag
}
