/*
 * Drives the record screen end to end under Robolectric, with a real RecordService created in the
 * test and handed to the screen through a bind mapping. recordScreen must run first in each test:
 * it grants the microphone, marks onboarding done, maps the service binder and opens
 * NavigationActivity, returning the fragment and service. Each test then taps the screen's buttons
 * and waits on the shared RecordingState.recordingState flow, which the service moves through
 * RECORDING, PAUSED and IDLE. Outcomes are read back from the app's recapDao, the snackbar text
 * and the service shadow. The last test also runs collectRecordingDurations directly against the
 * real clock.
 */
package ai.transcription.recorder.voice.summarize.record

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.waitFor
import unnamed.RecordingState
import unnamed.collectRecordingDurations

/** The record screen records through the bound RecordService and saves (or discards) the recording. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    /**
     * Read once per test instance, which is enough because each test builds its own screen from
     * it.
     */
    private val app = RuntimeEnvironment.getApplication() as RecapApp

    /**
     * Gives every wait in this class the same 10_000 and 10 arguments to the shared waitFor, with
     * what naming the awaited condition in its report.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) = waitFor(what, 10_000, 10, cond)

    /**
     * RecordingState.recordingState is a process-wide flow, so this waits for the service's change
     * to be published rather than checking the buttons.
     */
    private fun waitFor(state: RecordingState) = waitUntil("$state") { RecordingState.recordingState.value == state }

    /** The record screen (onboarding done, microphone granted) bound to a created RecordService. */
    private fun recordScreen(): Pair<RecordFragment, RecordService> {
        // The permission is granted before the activity exists so that the fragment can start
        // recording without asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.dataStoreManager.setBoolean(app.dataStoreManager.onboardingKey, true)
        // setBoolean stores asynchronously, so this blocks until the flow reports true; otherwise
        // the activity could read the old value at start.
        runBlocking { app.dataStoreManager.onboardingFlow.first { it == true } }
        val service = Robolectric.buildService(RecordService::class.java).create().get()
        val intent = Intent(app, RecordService::class.java)
        // Robolectric hands this binder to any bindService call for the RecordService component,
        // so the mapping must be registered before the activity is set up and binds.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordService::class.java), service.onBind(intent))
        val nav = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        // Runs the main-looper work queued by setup, such as fragment transactions, so the record
        // fragment exists before it is looked up.
        ShadowLooper.idleMainLooper()
        // The activity's first fragment hosts navigation, and its first child is the destination
        // shown, which must be the record screen here.
        val record = nav.get().supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as RecordFragment
        return record to service
    }

    /**
     * Returns null when no snackbar is on screen, so waits on it simply keep polling.
     */
    private fun message(record: RecordFragment) =
        record.requireActivity().findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Confirms the dialog that stop and discard ask for (confirm-actions is on by default). */
    private fun confirm() {
        // The dialog is shown after the click's work runs, so this polls for it before pressing
        // its positive button.
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun recordPauseResumeStopSavesARecording() {
        // The service is kept to compare its savePath with the stored row.
        val (record, service) = recordScreen()
        val views = record.binding
        // Each state change comes from the service, so every tap is followed by a wait on the
        // shared state before the next tap.
        views.startButton.performClick()
        waitFor(RecordingState.RECORDING)
        assertEquals(View.VISIBLE, views.pauseButton.visibility)
        views.pauseButton.performClick()
        waitFor(RecordingState.PAUSED)
        assertEquals(View.VISIBLE, views.resumeButton.visibility)
        waitUntil("paused message") { message(record) == "Recording paused" }
        views.resumeButton.performClick()
        waitFor(RecordingState.RECORDING)
        views.stopButton.performClick()
        confirm()
        waitFor(RecordingState.IDLE)
        // single fails if no row or more than one row has the recording prefix, so exactly one
        // recording must have been saved.
        val saved = runBlocking { app.recapDao.getAll().first() }.single { it.fileName.startsWith("recap_audio_recording_") }
        assertEquals(service.savePath, saved.fileLocation)
        // The stored quality must be 96000 for a recording made from this screen.
        assertEquals(96000, saved.quality)
        // Checks only that some recorded time was stored, since the real clock decides the exact
        // value.
        assertTrue(saved.duration > 0)
        // After the save the screen is back at its start state, with the start button shown.
        assertEquals(View.VISIBLE, views.startButton.visibility)
    }

    @Test
    fun aFailedSaveSaysSo() {
        val (record, _) = recordScreen()
        record.binding.startButton.performClick()
        waitFor(RecordingState.RECORDING)
        // Closing the database makes the save's write fail after recording has already started.
        app.recapDao.database.close()
        record.binding.stopButton.performClick()
        confirm()
        // The failure is reported through the snackbar, and the state must still return to IDLE
        // afterwards.
        waitUntil("save error message") { message(record) == "The recording could not be stopped and saved" }
        waitFor(RecordingState.IDLE)
    }

    @Test
    fun discardSavesNothingAndPausesDoNotCount() {
        val (record, service) = recordScreen()
        record.binding.startButton.performClick()
        waitFor(RecordingState.RECORDING)
        record.binding.discardButton.performClick()
        confirm()
        waitFor(RecordingState.IDLE)
        // Discarding leaves no row with the recording prefix.
        assertTrue(runBlocking { app.recapDao.getAll().first() }.none { it.fileName.startsWith("recap_audio_recording_") })
        // The service ends itself through stopSelf once the recording is discarded.
        assertTrue(shadowOf(service).isStoppedBySelf)

        // The timer counts recorded time only (real clock): 0.6 s recording, 0.4 s paused, 0.6 s recording gives 1.2 s
        // (1.6 s if the pause counted; the bounds leave room for a loaded machine).
        fun run(ms: Long) { val end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); Thread.sleep(5) } }
        // collectRecordingDurations runs on Main, which under Robolectric advances only when run()
        // idles the main looper.
        val scope = CoroutineScope(Dispatchers.Main)
        RecordingState.recordingState.value = RecordingState.RECORDING
        // The start time is taken from the same real clock that run() waits on.
        scope.launch { collectRecordingDurations(this, System.currentTimeMillis()) }
        run(600)
        RecordingState.recordingState.value = RecordingState.PAUSED
        run(400)
        // Read at the end of the pause; with no time counted while paused it stays near the 600 ms
        // of the first stretch.
        val frozen = RecordingState.recordingDurationMs.value
        RecordingState.recordingState.value = RecordingState.RECORDING
        run(600)
        // The collector is cancelled before the state is reset, so IDLE is never fed to it, and
        // the shared state is left at IDLE for what runs next.
        scope.cancel()
        RecordingState.recordingState.value = RecordingState.IDLE
        assertTrue("paused at $frozen", frozen in 500L..800L)
        assertTrue("${RecordingState.recordingDurationMs.value}", RecordingState.recordingDurationMs.value in 1050L..1500L)
    }
}
