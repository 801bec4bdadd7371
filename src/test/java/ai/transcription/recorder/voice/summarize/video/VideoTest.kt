/*
 * Opens VideoFragment through the navController with KEY_IN_ONBOARDING set and checks its
 * PlayerView and player. The fragment's viewModel supplies the player that the view must show. A
 * click on buttonShare must set the player to play when ready.
 */
package ai.transcription.recorder.voice.summarize.video

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The tutorial video in onboarding mode plays without controls; the play button starts it. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @Test
    fun onboardingVideoHidesControlsAndPlays() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // KEY_IN_ONBOARDING set to true selects the onboarding mode checked below.
        host.navController.navigate(R.id.videoFragment, bundleOf("KEY_IN_ONBOARDING" to true))
        ShadowLooper.idleMainLooper()
        val screen = host.childFragmentManager.primaryNavigationFragment as VideoFragment
        val playerView = screen.requireView().findViewById<PlayerView>(R.id.playerView)
        // In onboarding mode the player view does not use its controller.
        assertFalse(playerView.useController)
        // The view shows the exact player instance that the view model returns.
        assertSame(screen.viewModel.exoPlayer(), playerView.player)

        screen.requireView().findViewById<View>(R.id.buttonShare).performClick()
        // The click sets playWhenReady; no media is asked to actually play.
        assertTrue(screen.viewModel.exoPlayer().playWhenReady)
    }
}
