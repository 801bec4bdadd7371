package ai.transcription.recorder.voice.summarize.global

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchActivityStarts() {
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(controller.get()).nextStartedActivity
        println("NEXT: $next")
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, next).setup()
        ShadowLooper.idleMainLooper()
        val host = nav.get().supportFragmentManager.fragments
        println("FRAGS: $host")
        host.forEach { println("CHILD: " + it.childFragmentManager.fragments) }
    }
}
