/*
 * Opens the settings destination of NavigationActivity and checks that its choices reach the app's
 * DataStore and take effect. openSettings starts the activity on the settings list, and row()
 * scrolls that list until the wanted title is bound. Taps are followed by idle(), which advances
 * the main looper in short steps of real time so that background DataStore and database work can
 * finish. Results are read back from dataStoreManager flows, the toast, AppCompatDelegate's night
 * mode and recapDao. The night mode is process-wide, so it is reset after each test.
 */
package ai.transcription.recorder.voice.summarize.settings

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AndroidRecording

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter so that each access reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp

    /**
     * AppCompatDelegate keeps the default night mode in static state, so a mode set by one test
     * would otherwise carry into the next.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    /**
     * By default this gives 20 rounds of 20 ms of looper time plus 20 ms of real sleep, about 400
     * ms of real waiting for work off the main thread.
     */
    private fun idle(times: Int = 20) = repeat(times) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    private fun openSettings(): NavigationActivity {
        // The extra makes the activity start on the settings destination instead of its usual
        // first screen.
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "SETTINGS_DESTINATION")
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The settings row titled [title], scrolled into view. */
    private fun row(activity: NavigationActivity, title: String): android.view.View {
        val list = activity.findViewById<RecyclerView>(R.id.moreActionRv)
        // A RecyclerView binds only rows that are laid out, so each position is scrolled to and
        // bound before its title can be read.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle(2)
            // A position not yet laid out after scrolling has no holder and is skipped rather than
            // failing.
            val holder = list.findViewHolderForAdapterPosition(position) ?: continue
            if (holder.itemView.findViewById<TextView>(R.id.settingsTitle).text == title) return holder.itemView
        }
        // Reached only when no bound row carries the title.
        error("no settings row $title")
    }

    @Test
    fun themeAndToggleAreStored() {
        val activity = openSettings()

        val sw = row(activity, "Confirm recording actions").findViewById<MaterialSwitch>(R.id.toggleSwitch)
        // The starting state is read so that the check after the tap works whichever value the
        // toggle started from.
        val wasOn = sw.isChecked
        sw.performClick()
        idle()
        // The apply checks the label before it is tapped, making sure the theme control was found.
        activity.findViewById<TextView>(R.id.generalActionTheme).apply { assertEquals("Theme", text) }.performClick()
        idle()

        val store = app.dataStoreManager
        runBlocking {
            // The first calls below wait for the stored values to change, and the timeout bounds
            // that wait at 5 s.
            withTimeout(5_000) {
                // The chosen mode is stored and applied (the screen opens on the stored default, -1).
                assertEquals(AppCompatDelegate.getDefaultNightMode(), store.selectedTheme.first { it != -1 })
                // Waiting for the flipped value proves that one tap wrote the opposite of what the
                // switch showed.
                assertEquals(!wasOn, store.confirmRecordingActionsFlow.first { it == !wasOn })
            }
        }
        // The theme tap picked Light and confirmed it with a toast.
        assertEquals("Light", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storedDarkModeIsInForceAtTheNextStart() {
        val store = app.dataStoreManager
        // The mode is written straight into the preferences under themeModeKey, bypassing the
        // settings screen.
        runBlocking { store.dataStoreProperty().edit { it[store.themeModeKey] = AppCompatDelegate.MODE_NIGHT_YES } }
        // The next start applies the stored mode before any screen opens.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun deleteAllRemovesRecordingsAndTheirFiles() {
        // A real file is written so the test can check that deleting a recording also removes its
        // file.
        val audio = File(app.filesDir, "rec1.m4a").apply { writeText("audio") }
        // The row's location and name point at that file.
        runBlocking { app.recapDao.insert(AndroidRecording(1_700_000_000_000, "Old talk", audio.path, audio.name, 1000, 64000, false, 60_000, "en")) }
        val activity = openSettings()

        row(activity, "Delete all recordings").performClick()
        // This idle lets the confirmation dialog appear before its positive button is pressed.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A longer idle than usual, about 800 ms of real time, for the row and file deletion to
        // finish.
        idle(40)

        assertFalse(audio.exists())
        // getAllRecordingsList must return no rows once the delete has run.
        assertEquals(0, runBlocking { app.recapDao.getAllRecordingsList() }.size)
    }
}
