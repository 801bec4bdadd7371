package ai.transcription.recorder.voice.summarize.global

import ai.transcription.recorder.voice.summarize.R
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J01: the splash hands on to the shell, and cloud messages route by their type. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun launch(type: String? = null, extra: String? = null): Pair<LaunchActivity, Intent?> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)
        type?.let { intent.putExtra("KEY_CLOUD_MESSAGE_TYPE", it) }
        extra?.let { intent.putExtra("KEY_CLOUD_MESSAGE_EXTRA", it) }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun splashOpensTheShellAtTheRecordScreen() {
        val (splash, next) = launch()
        assertEquals(NavigationActivity::class.java.name, next!!.component!!.className)
        assertEquals("RECORD_DESTINATION", next.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cloudMessagesRouteByType() {
        val (_, store) = launch("CLOUD_ACTION_OPEN_GOOGLE_PLAY", "https://play.google.com/store/apps/details?id=x")
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=x", store.dataString)

        val (_, web) = launch("CLOUD_ACTION_OPEN_WEBSITE", "https://example.org/news")
        assertEquals("https://example.org/news", web!!.dataString)

        val (_, deep) = launch("CLOUD_ACTION_DEEPLINK", "COLLECTION_DESTINATION")
        assertEquals("COLLECTION_DESTINATION", deep!!.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))

        val (_, deepDefault) = launch("CLOUD_ACTION_DEEPLINK")
        assertEquals("RECORD_DESTINATION", deepDefault!!.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))

        val (unknownSplash, unknown) = launch("SOMETHING_ELSE", "x")
        assertEquals(NavigationActivity::class.java.name, unknown!!.component!!.className)
        assertEquals("RECORD_DESTINATION", unknown.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))
        assertTrue(unknownSplash.isFinishing)
    }

    @Test
    fun shellStartsAtTheNamedScreenUntilOnboardingGatesHome() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        fun firstScreen(onboarded: Boolean, key: String?): Int {
            val store = app.dataStoreManager
            runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = onboarded } }
            val intent = Intent(app, NavigationActivity::class.java).putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, key)
            val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.navController.currentDestination!!.id
        }
        assertEquals(R.id.welcomeFragment, firstScreen(false, "RECORD_DESTINATION"))
        assertEquals(R.id.collectionFragment, firstScreen(false, "COLLECTION_DESTINATION"))
        assertEquals(R.id.homeFragment, firstScreen(true, "RECORD_DESTINATION"))
        assertEquals(R.id.homeFragment, firstScreen(true, "NO_SUCH_DESTINATION"))
        assertEquals(R.id.moreFragment, firstScreen(true, "MORE_DESTINATION"))
    }
}
