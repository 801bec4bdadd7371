/*
 * Tests the More screen. openMore marks onboarding done, starts the activity and taps the More
 * item. shown gives the current destination fragment. rows lays the menu list out and returns its
 * rows as TextViews, which tap clicks by label. userState is cleared before and after each test.
 * The second test compares a signed-out session with a signed-in user. For the signed-in user it
 * checks the row set and the clipboard text produced by a long press and a snackbar action.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.settings.SettingsFragment
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

/** The "More" menu rows, the feedback button and the user-info copy. */
@RunWith(RobolectricTestRunner::class)
class ShellMoreTest {
    /**
     * A getter, so each access reads the Application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    private lateinit var activity: NavigationActivity

    private fun openMore() {
        val store = app.dataStoreManager
        // The edit is awaited before the activity is built, so the onboarding flag is already
        // stored when it starts.
        runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = true } }
        activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.moreFragment).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The nav host's primary navigation fragment is the screen now shown.
     */
    private fun shown(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    private fun rows(): List<TextView> {
        val list = shown().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out tall so its rows attach as children. Each child is then cast to
        // TextView.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun tap(label: String) {
        rows().first { it.text == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Clearing userState on both sides keeps a user set in one test from reaching another.
     */
    @Before @After
    fun signOut() {
        SupabaseUserManager.userState.value = null
    }

    @Test
    fun menuRowsOpenTheirTargets() {
        openMore()
        // While signed out, every MoreItemKind entry has a row.
        assertEquals(MoreItemKind.entries.size, rows().size)
        tap("Share app")
        // Share app starts a chooser that wraps an intent whose EXTRA_TEXT is app_share_text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.app_share_text),
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap("Settings")
        assertTrue(shown() is SettingsFragment)
    }

    @Test
    fun rowsButtonsAndCopyFollowTheUser() {
        // Signed out: contact leads to sign-in; the feedback button opens the feedback sheet.
        openMore()
        tap("Contact us")
        // While signed out, Contact us navigates to the account screen.
        assertEquals(R.id.accountFragment, NavHostFragment.findNavController(shown()).currentDestination!!.id)
        // Back returns to More, where the back button then opens the feedback sheet.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        shown().requireView().findViewById<View>(R.id.backButton).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown().childFragmentManager.findFragmentByTag("UserFeedbackFragment") is UserFeedbackFragment)

        // A business user loses the "Other apps" row; a long press offers the user info to copy.
        SupabaseUserManager.userState.value = RecapUser(
            "u1", null, null, null, null, null, "a@b.c", 10L, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, false, false, false, true, true, false, null, null, null
        )
        // A new activity is built, so the rows are made again for the signed-in user.
        openMore()
        assertFalse(rows().any { it.text == "Other apps" })
        assertTrue(shown().requireView().performLongClick())
        // A second of looper time lets the snackbar appear. Tapping its action then puts the user
        // info on the clipboard.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("User info:\n\nUser id= u1\n\nAccount= a@b.c", clip)
    }
}
