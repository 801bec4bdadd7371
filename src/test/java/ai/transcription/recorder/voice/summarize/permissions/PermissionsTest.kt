/*
 * Opens PermissionsFragment in the shell with onboarding done and reads its list as row texts,
 * where a trailing ✓ marks a granted permission. Notifications start granted and the microphone
 * does not, so continue is disabled. Tapping the microphone row requests RECORD_AUDIO; the test
 * grants it and feeds the result back through the activity. Afterwards both rows must show ✓,
 * continue must be enabled and hasMicPermissionsFlow must be true.
 */
package ai.transcription.recorder.voice.summarize.permissions

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The permissions screen asks for the microphone and shows what is granted. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @Test
    fun grantingTheMicrophoneIsShownAndStored() {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val store = app.dataStoreManager
        runBlocking { store.dataStoreProperty().edit { it[store.onboardingKey] = true } }
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.permissionsFragment)
        ShadowLooper.idleMainLooper()
        val screen = host.childFragmentManager.primaryNavigationFragment as PermissionsFragment
        val list = screen.binding.recyclerView
        // Every row is expected to be a TextView; any other child would fail the cast.
        fun rows() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // The store writes on its own scope; the screen follows once the values land.
        fun settle(done: () -> Boolean) = repeat(50) { if (!done()) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }

        // getOrNull tolerates a list that has no rows yet.
        settle { rows().getOrNull(1) == "Notifications ✓" }

        assertEquals(listOf("Microphone", "Notifications ✓"), rows())
        assertFalse(screen.binding.continueButton.isEnabled)

        // Tapping the microphone row asks for RECORD_AUDIO; the user grants it.
        list.getChildAt(0).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Granted on the shadow app first, so later permission checks report it, not only the
        // result callback.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Replays the result with the request's own code and permissions, as the system would
        // after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { rows()[0] == "Microphone ✓" }

        assertEquals(listOf("Microphone ✓", "Notifications ✓"), rows())
        assertTrue(screen.binding.continueButton.isEnabled)
        assertTrue(runBlocking { store.hasMicPermissionsFlow.first() })
    }
}
