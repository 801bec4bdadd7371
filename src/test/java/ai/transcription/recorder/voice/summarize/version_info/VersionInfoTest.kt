/*
 * Navigates NavigationActivity to the version-info destination and checks both its list and its
 * update button. The screen is reached through the NavHostFragment's navController, and its view
 * is taken from the primary navigation fragment. The list is checked by its item count and first
 * row. The update tap is checked by reading the intent Robolectric records instead of launching
 * anything.
 */
package ai.transcription.recorder.voice.summarize.version_info

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The version history lists the highlights nine times over; "update" opens the store page. */
@RunWith(RobolectricTestRunner::class)
class VersionInfoTest {
    @Test
    fun historyListsHighlightsAndUpdateOpensTheStore() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigation goes straight to the destination; the idle that follows runs the fragment
        // transaction.
        host.navController.navigate(R.id.versionInfoFragment)
        ShadowLooper.idleMainLooper()
        // After navigating, the primary navigation fragment of the host is the version-info
        // screen.
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // 27 rows are three highlight strings repeated nine times.
        assertEquals(27, list.adapter!!.itemCount)
        // The first row shows the first feature string from resources.
        assertEquals(app.getString(R.string.new_version_feature_1), (list.getChildAt(0) as TextView).text.toString())

        // Earlier recorded starts are cleared so that the next read returns only the intent from
        // the update tap.
        shadowOf(activity).clearNextStartedActivities()
        view.findViewById<View>(R.id.updateButton).performClick()
        val store = shadowOf(activity).nextStartedActivity
        // The store page is opened with a VIEW intent whose data is this package's store listing.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=ai.transcription.recorder.voice.summarize", store.dataString)
    }
}
