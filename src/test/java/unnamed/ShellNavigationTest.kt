/*
 * Drives NavigationActivity under Robolectric, with onboarding already marked done. It checks the
 * first screen, the bottom tabs and the More badge, the review request, the update prompt against
 * versions and user state, and that the main screens show no control without a size or words. Each
 * test builds its shell through shell(), which writes the data-store flag before the activity
 * starts, and reads the current screen through shown(). The signed-in user lives in
 * SupabaseUserManager.userState, which all tests share, so signOut clears it before and after each
 * one. Work posted to the main looper runs only when the test idles it, so each action is followed
 * by an idle.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.more.MoreFragment
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The shell hosts the screens, its tabs and badge, the update prompt and the review request. */
@RunWith(RobolectricTestRunner::class)
class ShellNavigationTest {
    /**
     * The running Robolectric application, cast to RecapApp so that its data store, DAO and
     * helpers can be reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp

    /**
     * Builds a fully started shell; the onboarding write runs to completion under runBlocking, so
     * the flag is already true when the activity is created.
     */
    private fun shell(): NavigationActivity {
        val store = app.dataStoreManager
        runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = true } }
        // setup() takes the activity through create, start and resume, and the idle then runs what
        // those steps posted to the main looper.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * The fragment on screen is the nav host's primary navigation fragment, reached through the
     * host placed at nav_host_fragment.
     */
    private fun NavigationActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Only the blocked flag varies between calls, so two users built with the same flag are equal,
     * while a copy with another field is a different value.
     */
    private fun user(blocked: Boolean) = RecapUser(
        "u1", null, null, null, null, null, "a@b.c", 10L, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, false, blocked, false, false, false, false, null, null, null
    )

    /**
     * Runs both before and after each test, so a user left in the shared userState never reaches
     * the next test.
     */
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
        // The loop above gives the badge up to 50 rounds of 20 ms, about one second of real time,
        // and idles the looper each round; if the badge is still not visible, this assertion
        // fails.
        assertTrue(tabs.getBadge(R.id.moreFragment)!!.isVisible)

        tabs.findViewById<View>(R.id.moreFragment).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.shown() is MoreFragment)

        // The count is read first because launchedReviews is shared and may already hold reviews
        // from earlier tests; only the rise of one is checked.
        val before = ReviewService.launchedReviews.value
        activity.requestReviewAfterDelay(1000)
        // Advancing the main looper's clock by one second lets the request delayed by 1000 ms run.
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
        // The copy with other minutes is a new value, so userState emits again; the shown-dialog
        // count staying at 1 shows that the prompt did not open a second time.
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The positive button must mark the prompt as shown in the view model and start the store
        // app's page, which is checked through the package of the next started activity.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.navigationViewModel.isUpdatePromptShown)
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)

        // A forced update has no "later" button.
        ShadowDialog.reset()
        // A second shell after the reset, so getLatestDialog can only return this shell's prompt.
        val forced = shell()
        forced.navigationViewModel.versionInfo.value = AppVersionInfo(28, 5800, 5900, null, null, true)
        ShadowLooper.idleMainLooper()
        val forcedPrompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.INVISIBLE, forcedPrompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        // No prompt for the current version, for a blocked user, or when signed out.
        ShadowDialog.reset()
        // Each pair sets a version and a user: the current version with an unblocked user, a newer
        // one with a blocked user, and a newer one signed out. A fresh shell is built per case,
        // and because the dialogs were reset before the loop, a null latest dialog means that none
        // of the cases prompted.
        for ((version, signedIn) in listOf(5800 to user(blocked = false), 5900 to user(blocked = true), 5900 to null)) {
            SupabaseUserManager.userState.value = signedIn
            shell().navigationViewModel.versionInfo.value = AppVersionInfo(28, version, 0, null, null, true)
            ShadowLooper.idleMainLooper()
            assertNull(ShadowDialog.getLatestDialog())
        }
    }

    /** The controls [root] shows that have no size, show no word or image, or read as their id's name (`tvDone` labelled "Tv done"). */
    private fun badControls(root: View): List<String> = viewsOf(root).filter { it.isShown }.mapNotNull { v ->
        val id = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?")
        // Splits camelCase and underscores into words for the case-insensitive match below; for
        // example, tvDone becomes "tv Done" and btn_save becomes "btn save".
        val idWords = id.replace(Regex("([a-z])([A-Z])"), "$1 $2").replace('_', ' ')
        // The first matching case wins, so each control is reported for one problem at most; views
        // with no problem map to null and are dropped.
        when {
            v.hasOnClickListeners() && (v.width == 0 || v.height == 0) -> "$id has no size"
            // A clickable group passes if any shown descendant has non-blank text or hint, or is
            // an image with a drawable.
            v.hasOnClickListeners() && v is ViewGroup && viewsOf(v).none { it.isShown &&
                ((it is TextView && (it.text.isNotBlank() || !it.hint.isNullOrBlank())) || (it is ImageView && it.drawable != null)) } -> "$id shows nothing"
            v is TextView && v.text.toString().equals(idWords, ignoreCase = true) -> "$id reads '${v.text}'"
            else -> null
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun screensShowTheirControlsWithWords() {
        // The recording is stored before the shell starts, so the transcript screen can later open
        // it by its created value.
        app.withoutDemo()
        val recording = app.teamSync()
        runBlocking { app.recapDao.insert(recording) }
        val activity = shell()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        for (screen in listOf(R.id.collectionFragment, R.id.transcribeFragment, R.id.accountFragment, R.id.creditsFragment,
            R.id.moreFragment, R.id.newVersionFragment, R.id.permissionsFragment)) {
            nav.navigate(screen)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            // The screen's resource name is the assertion message, so a failure names the screen
            // whose controls broke the rules.
            assertEquals(app.resources.getResourceEntryName(screen), emptyList<String>(), badControls(activity.window.decorView))
        }
        // The transcript screen (its toolbar and the transcript page's player), and the edit sheet its edit button opens.
        nav.navigate(R.id.transcriptionFragment, bundleOf("recordId" to recording.created))
        // The transcript screen gets the recording's created value as recordId; its toolbar must
        // be shown before the controls are judged.
        waitFor("transcript") { activity.findViewById<View>(R.id.toolbar)?.isShown == true }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), badControls(activity.window.decorView))
        activity.findViewById<View>(R.id.btnEdit).performClick()
        waitFor("edit sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The edit sheet has its own dialog window, so that window's decor view is checked instead
        // of the activity's.
        assertEquals(emptyList<String>(), badControls(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
