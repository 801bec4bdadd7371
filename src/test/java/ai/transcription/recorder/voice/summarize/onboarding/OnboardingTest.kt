/*
 * Walks a fresh install from LaunchActivity into the shell. The first screen must be
 * AccountFragment in onboarding mode, with settings and bottom navigation hidden, and the demo
 * recording must have been inserted. Setting a signed-in RecapUser then moves the shell to
 * CreditsFragment. Tapping the priority card there sets the onboarding flag and lands on
 * RecordFragment. userState is cleared before and after the test, so no signed-in user leaks in or
 * out.
 */
package ai.transcription.recorder.voice.summarize.onboarding

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.authentication.AccountFragment
import ai.transcription.recorder.voice.summarize.credits.CreditsFragment
import ai.transcription.recorder.voice.summarize.global.LaunchActivity
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.RecapUser
import unnamed.SupabaseUserManager

/** A fresh install starts on the welcome screen with the demo recording in place; signing in leads through credits home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Before @After
    fun signOut() {
        SupabaseUserManager.userState.value = null
    }

    @Test
    fun freshInstallOnboardsThroughSignInAndCredits() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The shell is built from the intent the splash started, so it opens whatever destination
        // the splash chose.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Reads the current fragment afresh on every call, since each navigation replaces it.
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        // The welcome screen is the account screen in onboarding mode: no settings, no tabs.
        val welcome = shown() as AccountFragment
        assertTrue(welcome.isOnboardingMode())
        assertEquals(View.GONE, welcome.requireView().findViewById<View>(R.id.settingsSection).visibility)
        assertEquals(View.GONE, activity.binding.bottomNavigation!!.visibility)

        // The demo recording was added on the first start.
        val store = app.dataStoreManager
        // Polls up to 100 times, 20 ms apart, until addedDemoContentFlow is true, and only then
        // looks in the dao.
        repeat(100) { if (!runBlocking { store.addedDemoContentFlow.first() }) Thread.sleep(20) }
        assertTrue(runBlocking { app.recapDao.getAllRecordingsList() }.any { it.title == "DEMO Item: Interview movie cast 'Oppenheimer'" })

        // A signed-in user without a plan is sent to the credits; leaving them ends onboarding.
        SupabaseUserManager.userState.value = RecapUser(
            "u1", null, null, null, null, null, "a@b.c", 10L, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, false, false, false, false, false, false, null, null, null
        )
        ShadowLooper.idleMainLooper()
        val credits = shown() as CreditsFragment
        // Leaving credits through the priority card is what ends onboarding.
        credits.requireView().findViewById<View>(R.id.priorityCard).performClick()
        // The flag is written asynchronously, so this polls up to 50 times, idling between checks.
        repeat(50) { if (!runBlocking { store.onboardingFlow.first() }) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertTrue(runBlocking { store.onboardingFlow.first() })
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is RecordFragment)
    }
}
