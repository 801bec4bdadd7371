/*
 * Drives the crash path end to end. A recording default handler is installed first, then
 * CustomExceptionHandlerContentProvider is set up and a crash is sent through the default handler.
 * The CrashActivity started from that is opened from its intent, and its show and restart controls
 * are exercised. The earlier default handler is restored in finally, so later tests in the same
 * JVM keep their own.
 */
package ai.transcription.recorder.voice.summarize.crash

import ai.transcription.recorder.voice.summarize.global.LaunchActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityCrashBinding

/** An uncaught crash opens the crash screen, which shows the trace and restarts the app. */
@RunWith(RobolectricTestRunner::class)
class CrashTest {
    @Test
    fun crashOpensTheCrashScreenWhichShowsAndRestarts() {
        val app = RuntimeEnvironment.getApplication()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        // Installed before the provider is set up, so the assertSame below passes only if the
        // provider's handler passes the same Throwable on to whatever was the default before it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        try {
            Robolectric.setupContentProvider(CustomExceptionHandlerContentProvider::class.java)
            val crash = IllegalStateException("boom in test")
            // Calls the handler directly instead of throwing, so the test thread survives and the
            // effects can be checked right away.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, handedOn)

            // The crash screen is started from the application context, so the intent is read from
            // the app's shadow; its KEY_CRASH_MSG extra must contain the exception message.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(CrashActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.getStringExtra("KEY_CRASH_MSG")!!.contains("boom in test"))

            // The started intent is reused, so the screen receives the crash message it was
            // launched with.
            val screen = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()
            val binding: ActivityCrashBinding = screen.bindingLazy.value
            assertTrue(binding.btnClose.height > 0) // the close control shows
            // The long click on the show control is what brings up the trace. Idling the main
            // looper for a second lets the snackbar get shown, so its text view exists in the
            // decor view.
            assertTrue(binding.btnShowCrash.performLongClick())
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            val text = screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            assertTrue(text.text.contains("boom in test"))

            binding.btnRestart.performClick()
            // Restart must start LaunchActivity and finish the crash screen.
            assertEquals(LaunchActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            assertTrue(screen.isFinishing)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
