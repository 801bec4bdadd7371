/*
 * Opens the More menu of NavigationActivity and checks when its Other apps row appears and where
 * it leads. openMore() starts the activity on that menu and returns the laid-out rows as
 * TextViews. The first test starts a SupabaseStandIn holding an appfinity feed and points the
 * appfinity.url system property at it for the test. The second test sets
 * SupabaseUserManager.userState to a business user before the menu opens. The user state is
 * process-wide, so it is cleared after each test.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.appfinity.AppfinityFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Appfinity: the More menu's "Other apps" row opens the promotion screen (the feed's apps not
 * installed yet; a tap opens the store page), except for business users.
 */
@RunWith(RobolectricTestRunner::class)
class AppfinityTest {
    @After
    fun reset() {
        // SupabaseUserManager.userState is shared, so a user set by one test would change the menu
        // seen by the next.
        SupabaseUserManager.userState.value = null
    }

    /**
     * By default this advances the main looper 20 times by 20 ms with 20 ms of real sleep, giving
     * background work time to finish.
     */
    private fun idle(times: Int = 20) = repeat(times) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    private fun openMore(): Pair<NavigationActivity, List<TextView>> {
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "MORE_DESTINATION")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        idle()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Every row is expected to be a TextView; only rows that are laid out are collected.
        return activity to (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
    }

    @Test
    fun otherAppsListsTheFeedsAppsNotInstalledAndOpensTheirStorePage() {
        // The promotion feed (stubs/supabase_stub.py): one app not installed, and this app itself.
        val standIn = SupabaseStandIn(
            """{"appfinity": [{"packageName": "org.example.notes", "name": "Notes", "description": "Quick notes", "category": "Tools"},
                              {"packageName": "${RuntimeEnvironment.getApplication().packageName}", "name": "Recorder", "category": "Tools"}]}"""
        )
        // The system property points the screen at this test's feed, and it is cleared in the
        // finally block whatever the outcome.
        System.setProperty("appfinity.url", standIn.url)
        try {
            val (activity, rows) = openMore()
            rows.first { it.text == "Other apps" }.performClick()
            idle()
            // Exactly one destination fragment may be shown after the tap, and single fails
            // otherwise.
            val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single()
            assertTrue(screen is AppfinityFragment)
            val list = activity.findViewById<RecyclerView>(R.id.appsList)
            // The feed loads asynchronously, so the wait lasts until the list has children.
            waitFor("feed") { list.childCount > 0 }
            val title = activity.findViewById<TextView>(R.id.appsTitle)
            assertEquals(View.VISIBLE to "Other apps", title.visibility to title.text.toString())
            // This app's own package is installed, so only Notes is left, shown under a Tools
            // header; the list is read as category header, then the entry's name and description.
            assertEquals(listOf("Tools", "Notes – Quick notes"), textsOf(list))
            // Position 0 holds the entry; the tap goes to the item's second child.
            list.findViewHolderForAdapterPosition(0)!!.itemView.let { (it as ViewGroup).getChildAt(1) }.performClick()
            // The tap opens the store's details URI for the Notes package.
            assertEquals("market://details?id=org.example.notes", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            System.clearProperty("appfinity.url")
            standIn.stop()
        }
    }

    @Test
    fun businessUsersDoNotSeeOtherApps() {
        // Only userId and isBusinessUser are given; ignoreUnknownKeys lets the decoder accept this
        // partial user.
        SupabaseUserManager.userState.value = Json { ignoreUnknownKeys = true }
            .decodeFromString(RecapUser.Companion.serializer(), """{"userId":"b1","isBusinessUser":true}""")
        val labels = openMore().second.map { it.text.toString() }
        // The labels go into the failure message, and the check requires Settings to be present so
        // that an empty menu cannot pass.
        assertTrue(labels.toString(), "Settings" in labels && "Other apps" !in labels)
    }
}
