package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.more.MoreFragment
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** J02: the shell hosts the screens, its tabs and badge, the update prompt and the review request. */
@RunWith(RobolectricTestRunner::class)
class ShellNavigationTest {
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp

    private fun shell(): NavigationActivity {
        val store = app.dataStoreManager
        runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = true } }
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun NavigationActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun user(blocked: Boolean) = RecapUser(
        "u1", null, null, null, null, null, "a@b.c", 10L, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, false, blocked, false, false, false, false, null, null, null
    )

    @Before @After
    fun signOut() {
        SupabaseUserManager.userState.value = null
    }

    @Test
    fun shellShowsHomeTabsBadgeAndReview() {
        val activity = shell()
        assertTrue(activity.shown() is RecordFragment)
        val tabs = activity.binding.bottomNavigation!!
        assertEquals(View.VISIBLE, tabs.visibility)
        // The More tab is highlighted until the what's-new promo has been seen.
        repeat(50) { if (tabs.getBadge(R.id.moreFragment)?.isVisible != true) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertTrue(tabs.getBadge(R.id.moreFragment)!!.isVisible)

        tabs.findViewById<View>(R.id.moreFragment).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.shown() is MoreFragment)

        val before = ReviewService.launchedReviews.value
        activity.requestReviewAfterDelay(1000)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(before + 1, ReviewService.launchedReviews.value)
    }

    @Test
    fun updatePromptFollowsVersionAndUser() {
        // A newer version: the prompt shows with a "later" button; "update" opens the store page.
        SupabaseUserManager.userState.value = user(blocked = false)
        val activity = shell()
        activity.navigationViewModel.versionInfo.value = AppVersionInfo(28, 5900, 0, null, null, true)
        ShadowLooper.idleMainLooper()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.VISIBLE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // A change to the user's row emits again; the prompt shows once per shell.
        SupabaseUserManager.userState.value = user(blocked = false).copy(minutes = 11L)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.navigationViewModel.isUpdatePromptShown)
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)

        // A forced update has no "later" button.
        ShadowDialog.reset()
        val forced = shell()
        forced.navigationViewModel.versionInfo.value = AppVersionInfo(28, 5800, 5900, null, null, true)
        ShadowLooper.idleMainLooper()
        val forcedPrompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.INVISIBLE, forcedPrompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        // No prompt for the current version, for a blocked user, or when signed out.
        ShadowDialog.reset()
        for ((version, signedIn) in listOf(5800 to user(blocked = false), 5900 to user(blocked = true), 5900 to null)) {
            SupabaseUserManager.userState.value = signedIn
            shell().navigationViewModel.versionInfo.value = AppVersionInfo(28, version, 0, null, null, true)
            ShadowLooper.idleMainLooper()
            assertNull(ShadowDialog.getLatestDialog())
        }
    }
}
