/*
 * Covers app start against a SupabaseStandIn seeded with one remote_config row (id 1,
 * defaultMinutes 20); its URL is also set as the chat.url system property for the class. launch
 * builds LaunchActivity with optional cloud-message extras and returns it together with the
 * activity it started next, which the routing tests inspect. The realtime test changes the row
 * through the app's own client and waits for SupabaseUserManager.appConfig to follow, across a
 * sign-out and a new sign-in. The shell test writes the onboarding flag to the data store before
 * building NavigationActivity, then reads which destination it opens first.
 */
package ai.transcription.recorder.voice.summarize.global

import ai.transcription.recorder.voice.summarize.R
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.SupabaseClientTest
import unnamed.SupabaseStandIn
import unnamed.SupabaseUserManager
import unnamed.textsOf
import unnamed.waitFor

/**
 * The splash hands on to the shell, cloud messages route by their type, and the running app
 * follows the remote config. The app talks to stubs/supabase_stub.py (Supabase and chat); the
 * README's start command runs [splashOpensTheShellAtTheRecordScreen].
 */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(instrumentedPackages = ["ai.transcription.recorder.voice.summarize.global.starttest"])
class AppStartTest {
    companion object {
        private lateinit var standIn: SupabaseStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = SupabaseStandIn("""{"remote_config": [{"id": 1, "defaultMinutes": 20}]}""")
            // Set before any test of the class runs and cleared in stopStandIn, so other test
            // classes don't inherit it.
            System.setProperty("chat.url", standIn.url)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            System.clearProperty("chat.url")
            standIn.stop()
        }
    }

    private fun launch(type: String? = null, extra: String? = null): Pair<LaunchActivity, Intent?> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)
        // An extra is only put when given, so a bare launch carries neither key.
        type?.let { intent.putExtra("KEY_CLOUD_MESSAGE_TYPE", it) }
        extra?.let { intent.putExtra("KEY_CLOUD_MESSAGE_EXTRA", it) }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        // Idling runs the splash's posted work. nextStartedActivity is null if nothing was
        // started, hence the nullable Intent.
        ShadowLooper.idleMainLooper()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun splashOpensTheShellAtTheRecordScreen() {
        val (splash, next) = launch()
        assertEquals(NavigationActivity::class.java.name, next!!.component!!.className)
        assertEquals("RECORD_DESTINATION", next.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))
        assertTrue(splash.isFinishing)

        val shell = Robolectric.buildActivity(NavigationActivity::class.java, next).setup().get()
        val host = shell.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The label is only read once the first destination's fragment has a view.
        waitFor("first screen") { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val screen = host.navController.currentDestination!!.label
        println("App started against the stand-in at ${standIn.url}: $screen shows ${textsOf(shell.window.decorView)}")
    }

    @Test
    fun remoteConfigChangeReachesTheRunningApp() = runBlocking<Unit> {
        // The app read the config at its start and follows its row over realtime.
        waitFor("config read") { SupabaseUserManager.appConfig.defaultMinutes == 20 }
        val realtime = SupabaseUserManager.supabaseClient.realtime
        // Waits for a subscribed channel before changing the row, so the change arrives as a
        // realtime event and is not sent before the app listens.
        waitFor("subscribed") { realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED } }
        // An operator changes the default minutes; a user who signs up afterwards gets them.
        SupabaseUserManager.supabaseClient.from("remote_config").update(mapOf("defaultMinutes" to 45)) { filter { eq("id", 1) } }
        waitFor("config change") { SupabaseUserManager.appConfig.defaultMinutes == 45 }
        // The late user's minutes come from the changed default: 45, not the seeded 20.
        assertEquals(45L, SupabaseClientTest.signIn("g-late", "late@example.com", "Late Comer").minutes)
        // The wait on userState makes sure the app saw the local sign-out before the next sign-in.
        SupabaseUserManager.auth.signOut(SignOutScope.LOCAL)
        waitFor("signed out") { SupabaseUserManager.userState.value == null }
        // After a sign-out and a new sign-in, the app still follows the row.
        SupabaseClientTest.signIn("g-later", "later@example.com", "Later Comer")
        // A second change, made after the new sign-in, shows that the app still follows the row.
        SupabaseUserManager.supabaseClient.from("remote_config").update(mapOf("defaultMinutes" to 60)) { filter { eq("id", 1) } }
        waitFor("config change after sign-out") { SupabaseUserManager.appConfig.defaultMinutes == 60 }
        SupabaseUserManager.auth.signOut(SignOutScope.LOCAL)
        waitFor("signed out") { SupabaseUserManager.userState.value == null }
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

        // A deeplink with no extra falls back to RECORD_DESTINATION.
        val (_, deepDefault) = launch("CLOUD_ACTION_DEEPLINK")
        assertEquals("RECORD_DESTINATION", deepDefault!!.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))

        // An unknown type is routed like a plain start: the shell at RECORD_DESTINATION, with the
        // splash finishing.
        val (unknownSplash, unknown) = launch("SOMETHING_ELSE", "x")
        assertEquals(NavigationActivity::class.java.name, unknown!!.component!!.className)
        assertEquals("RECORD_DESTINATION", unknown.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))
        assertTrue(unknownSplash.isFinishing)
    }

    @Test
    fun shellStartsAtTheNamedScreenUntilOnboardingGatesHome() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        // The flag is written and awaited before the activity is built, so the shell reads the new
        // value when it starts.
        fun firstScreen(onboarded: Boolean, key: String?): Int {
            val store = app.dataStoreManager
            runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = onboarded } }
            val intent = Intent(app, NavigationActivity::class.java).putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, key)
            val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.navController.currentDestination!!.id
        }
        // When not onboarded, RECORD_DESTINATION gives way to welcome but COLLECTION_DESTINATION
        // still opens collection. Once onboarded, both the record key and an unknown key open
        // home, and MORE_DESTINATION opens more.
        assertEquals(R.id.welcomeFragment, firstScreen(false, "RECORD_DESTINATION"))
        assertEquals(R.id.collectionFragment, firstScreen(false, "COLLECTION_DESTINATION"))
        assertEquals(R.id.homeFragment, firstScreen(true, "RECORD_DESTINATION"))
        assertEquals(R.id.homeFragment, firstScreen(true, "NO_SUCH_DESTINATION"))
        assertEquals(R.id.moreFragment, firstScreen(true, "MORE_DESTINATION"))
    }
}
