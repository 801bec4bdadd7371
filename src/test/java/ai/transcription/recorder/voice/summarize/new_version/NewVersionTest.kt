/*
 * Opens the shell with onboarding marked done and navigates to newVersionFragment. It checks the
 * title, and that the More tab badge is showing. Pressing back must return to RecordFragment,
 * store newVersionPromoShownFlow as true and hide the badge.
 */
package ai.transcription.recorder.voice.summarize.new_version

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import android.content.Intent
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The what's-new promo shows its features; closing it stores the flag and clears the More badge. */
@RunWith(RobolectricTestRunner::class)
class NewVersionTest {
    @Test
    fun closingThePromoMarksItSeen() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val store = app.dataStoreManager
        // Marked done first, so the shell starts past the welcome screen and shows its bottom
        // navigation.
        runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = true } }
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.newVersionFragment)
        ShadowLooper.idleMainLooper()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The title string is formatted with "4.5" as its argument.
        assertEquals(app.getString(R.string.new_version_title, "4.5"), view.findViewById<TextView>(R.id.versionText).text.toString())
        // Polls up to 50 times, 20 ms apart, for the badge. getBadge gives null until a badge
        // exists, hence the safe call.
        repeat(50) { if (activity.binding.bottomNavigation!!.getBadge(R.id.moreFragment)?.isVisible != true) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertTrue(activity.binding.bottomNavigation!!.getBadge(R.id.moreFragment)!!.isVisible)

        view.findViewById<android.view.View>(R.id.backButton).performClick()
        // After back, polls the same way until the badge is hidden, since the flag is written
        // asynchronously first.
        repeat(50) { if (activity.binding.bottomNavigation!!.getBadge(R.id.moreFragment)!!.isVisible) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }

        assertTrue(host.childFragmentManager.primaryNavigationFragment is RecordFragment)
        assertTrue(runBlocking { store.newVersionPromoShownFlow.first() })
        assertFalse(activity.binding.bottomNavigation!!.getBadge(R.id.moreFragment)!!.isVisible)
    }
}
