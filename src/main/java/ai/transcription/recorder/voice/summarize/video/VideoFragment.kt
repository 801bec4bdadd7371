/*
 * Plays video full-screen through the ExoPlayer held by VideoViewModel, with the system bars
 * hidden while the view exists and shown again in onDestroyView. Flows from the view model drive
 * the UI. Duration sets the seek bar's maximum, position moves its progress, and an ended state
 * rewinds to 0. Whether the built-in player controls appear depends on a Boolean fragment argument
 * under onboardingKey. One button opens the template screen restricted to MP4 and the other
 * toggles play and pause.
 */
package ai.transcription.recorder.voice.summarize.video

import ai.transcription.recorder.voice.summarize.databinding.FragmentVideoBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import unnamed.InjectableFragment
import unnamed.PreferencesStore
import unnamed.collectFlow
import unnamed.playTemplateScreen
import unnamed.viewBinding

class VideoFragment : InjectableFragment(17) {

    lateinit var preferences: PreferencesStore

    private val binding by viewBinding(FragmentVideoBinding::bind)

    override fun getFragmentName(): String = "VideoFragment"

    val viewModel by viewModels<VideoViewModel>()

    @JvmField val onboardingKey = "KEY_IN_ONBOARDING"

    /**
     * Uses requireArguments, so the fragment must be created with an arguments bundle. A missing
     * key reads as false, which leaves the controls on.
     */
    private val hideControls by lazy {
        requireArguments().getBoolean(onboardingKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window = requireActivity().window

        WindowInsetsControllerCompat(window, window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireActivity().window

        WindowInsetsControllerCompat(window, window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())

        binding.run {
            // This is only a starting maximum; the duration flow below replaces it with the
            // media's duration.
            seekBar.max = 1000
            seekBar.min = 0

            val exoPlayer = viewModel.exoPlayer()

            playerView.run {
                this.player = exoPlayer
                this.useController = hideControls.not()
            }

            collectFlow(viewModel.state) { isEnded ->
                if (isEnded) viewModel.exoPlayer().seekTo(0)
            }

            firstButton.setOnClickListener {
                startActivity(playTemplateScreen(
                    onlyMp4 = true,
                    onlyEnhanceable = false
                ))
            }

            // Scales position against the current maximum. For example, with max 1000, position
            // 30000 and duration 120000, progress becomes 250. Updates are skipped while there is
            // no player or its duration is not positive, which also prevents division by zero.
            collectFlow(viewModel.position) { position ->
                val duration = playerView.player?.duration?.takeIf {
                    it > 0
                } ?: return@collectFlow
                seekBar.progress = (seekBar.max.toFloat() * (position
                    .toFloat() / duration.toFloat())).toInt()
            }
            collectFlow(viewModel.duration) { duration ->
                seekBar.max = duration.toInt()
            }

            secondButton.setOnClickListener {
                viewModel.exoPlayer().run {
                    if (isPlaying) pause() else play()
                }
            }
        }
    }
}
