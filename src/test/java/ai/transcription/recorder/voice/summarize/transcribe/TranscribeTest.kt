/*
 * Covers the path from choosing a recording to a stored transcript, against a SupabaseStandIn
 * seeded once for the class with a business user and a buyer. pick() opens the recordings list and
 * taps a row's status card, which sets TranscriptionState.currentRecording. upload() taps the
 * upload action and waits for that selection to be handed on. runUpload() then runs the started
 * UploadingService until the row has a transcript and UploadManager.status is idle. Before each
 * upload, SupabaseUserManager.userState decides the credit gate, and chooseSpeakers() stores a
 * speaker count through the details sheet. Results are read back from recapDao and from the
 * SupabaseStandIn's tables over HTTP.
 */
package ai.transcription.recorder.voice.summarize.transcribe

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.record.RecordService
import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.github.jan.supabase.auth.providers.Google
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.SupabaseStandIn
import unnamed.AndroidRecording
import unnamed.RecapUser
import unnamed.RecordingDetailsFragment
import unnamed.RecordingState
import unnamed.SupabaseUserManager
import unnamed.TranscriptionState
import unnamed.UploadManager
import unnamed.UploadStatus
import unnamed.formatMegabytes
import unnamed.launchAt
import unnamed.openFromList
import unnamed.teamSync
import unnamed.textsOf
import unnamed.waitFor
import unnamed.withoutDemo

/** A recording picked for transcription passes the credit gates, and the upload service stores its transcript. */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(qualifiers = "w400dp-h3000dp", instrumentedPackages = ["ai.transcription.recorder.voice.summarize.transcribe.sandbox"])
class TranscribeTest {
    companion object {
        /**
         * Shared by both tests and by the helpers that query it, so it lives for the whole class.
         */
        private lateinit var standIn: SupabaseStandIn

        @BeforeClass
        @JvmStatic
        fun startStub() {
            // The business_users row matches the email in the test's sign-in token, and the
            // users_details row gives the buyer 10 minutes to spend.
            standIn = SupabaseStandIn("""{"business_users": [{"email": "ada@example.com", "company": "Acme", "isActive": true}],
                "users_details": [{"userId": "buyer", "email": "b@example.com", "minutes": 10}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            standIn.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    /**
     * A fixed created value that serves as the recording's key in recapDao.get and in pick.
     */
    private val created = 1_700_000_100_000

    /**
     * Only the id, the derived email and the minutes are set; every other constructor argument is
     * null or false.
     */
    private fun user(id: String, minutes: Long) = RecapUser(
        id, null, null, null, null, null, "$id@example.com", minutes, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, false, false, false, false, false, false, null, null, null
    )

    /** GET [path] at the stand-in. */
    private fun standIn(path: String) = URL(standIn.url + path).openConnection()
        .apply { setRequestProperty("apikey", System.getProperty("supabase.key")) }.getInputStream().readBytes().decodeToString()

    /** Opens the recordings list, taps the transcribe (status) card of [title]'s row; gives the Transcribe screen. */
    private fun pick(title: String, id: Long): NavigationActivity {
        val activity = app.launchAt("COLLECTION_DESTINATION")
        val list = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
        // Rows arrive asynchronously from the database, so this polls the laid-out children for
        // the title first.
        waitFor("row") { (0 until list.childCount).any { title in textsOf(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in textsOf(it) }.findViewById<View>(R.id.viewStatus).performClick()
        // The tap sets the current recording, and matching on created checks that the tapped row
        // was the right one.
        waitFor("picked") { TranscriptionState.currentRecording.value?.created == id }
        return activity
    }

    private fun upload(activity: NavigationActivity) {
        activity.findViewById<View>(R.id.actionUpload).performClick()
        // The selection is cleared once the upload action has taken it, so a null value means the
        // tap was handled.
        waitFor("selection handed on") { TranscriptionState.currentRecording.value == null }
    }

    /** Runs the started upload service until [id] has its transcript and the upload ended; gives the job's id at the stand-in. */
    private fun runUpload(id: Long): String {
        // Started services are drained in order until the UploadingService start is found,
        // skipping any others the app started first.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == UploadingService::class.java.name }
        // The service is built from the captured intent and given a start command, because
        // Robolectric records starts without running them.
        Robolectric.buildService(UploadingService::class.java, started).create().startCommand(0, 1)
        var job: String? = null
        // The transcript can take a long time to arrive, so this wait has a 120_000 limit.
        waitFor("transcript", 120_000) {
            // The job id is remembered the first time the row carries one, and kept after that.
            job = job ?: runBlocking { app.recapDao.get(id) }!!.replicateJobId
            runBlocking { app.recapDao.get(id) }!!.transcriptionV2 != null
        }
        // A transcript alone is not enough; the upload must also have gone back to Idle before the
        // next step.
        waitFor("upload ended") { UploadManager.status.value == UploadStatus.Idle }
        val words = runBlocking { app.recapDao.get(id)!!.getTranscriptionSegments() }.joinToString(" ") { it.text }
        // The words come from the speech the test copied in, so finding this phrase shows that the
        // audio really went through transcription.
        assertTrue(words, words.contains("call me tomorrow morning"))
        return job!!
    }

    /** Sets [speakers] on the spoken-language sheet, opened as the app does from a transcript's bullet-points tab. */
    private fun chooseSpeakers(speakers: Int) {
        // bulletList is dropped from the teamSync recording so that the bullet-points tab shows
        // the control that opens the language sheet.
        val activity = app.openFromList(app.teamSync().copy(bulletList = null))
        waitFor("tabs") { activity.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 3 }
        // Index 2 is the third tab, the bullet-points tab.
        activity.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        waitFor("language button") { activity.findViewById<View>(R.id.openSpokenLanguageDialog)?.isShown == true }
        activity.findViewById<View>(R.id.openSpokenLanguageDialog)!!.performClick()
        // The sheet can be added to any nested fragment manager, so the search goes through the
        // children recursively until the tag is found.
        fun FragmentManager.sheet(): Fragment? = findFragmentByTag("RecordingDetailsFragment") ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.sheet() }
        waitFor("sheet") { activity.supportFragmentManager.sheet()?.view != null }
        (activity.supportFragmentManager.sheet() as RecordingDetailsFragment).binding.slider.value = speakers.toFloat()
        // Waits until the slider's value is stored in speakerCount, since uploads read it from
        // there.
        runBlocking { withTimeout(10_000) { app.dataStoreManager.speakerCount.first { it == speakers } } }
    }

    /** Records about a second on the record screen (the service bound, the microphone granted); gives the saved recording. */
    private fun record(): AndroidRecording {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Onboarding must be done and stored before the activity opens, or the record screen would
        // not be the one reached.
        app.dataStoreManager.setBoolean(app.dataStoreManager.onboardingKey, true)
        runBlocking { app.dataStoreManager.onboardingFlow.first { it == true } }
        val service = Robolectric.buildService(RecordService::class.java).create().get()
        // The binder is mapped before the activity starts, so that the screen binds to this
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordService::class.java), service.onBind(Intent(app, RecordService::class.java)))
        val activity = app.launchAt("RECORD_DESTINATION")
        activity.findViewById<View>(R.id.startButton).performClick()
        waitFor("recording") { RecordingState.recordingState.value == RecordingState.RECORDING }
        // About 1.2 s of real time is recorded, which gives a non-zero duration and later costs
        // one minute.
        val end = System.currentTimeMillis() + 1_200
        waitFor("a second recorded") { System.currentTimeMillis() > end }
        activity.findViewById<View>(R.id.stopButton).performClick()
        waitFor("confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("saved") { RecordingState.recordingState.value == RecordingState.IDLE }
        // The saved row is found by its file-name prefix; single requires exactly one such row.
        return runBlocking { app.recapDao.getAll().first() }.single { it.fileName.startsWith("recap_audio_recording_") }
    }

    @Test
    fun tooFewMinutesGetTheTooLowSheetAndAnActiveBusinessUserUploads() {
        // withoutDemo is called before inserting the row, so the list holds only what this test
        // adds.
        app.withoutDemo()
        // The row points at a path with no file, so nothing can be uploaded from it; the duration
        // of 61_000 ms is used for the credit check.
        runBlocking { app.recapDao.insert(AndroidRecording(created, "Call", "/nowhere.wav", "nowhere.wav", 1, 0, false, 61_000, "en")) }

        // A signed-in user whose minutes do not cover the recording gets the credits sheet with both numbers; nothing is uploaded.
        SupabaseUserManager.userState.value = user("poor", 1)
        // A user holding 1 minute is set before the pick, so the gate sees that user.
        var activity = pick("Call", created)
        upload(activity)
        waitFor("credits sheet") { activity.supportFragmentManager.findFragmentByTag("CreditsTooLowFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("CreditsTooLowFragment")!!.requireView()
        // A 61 000 ms recording is asked 2 credits, one more than the user's 1, so just over a
        // minute is charged as two.
        assertEquals("You have 1 credits, but this needs 2.", sheet.findViewById<TextView>(R.id.message).text.toString())
        // The gate stopped the flow before any service was started.
        assertNull(shadowOf(app).nextStartedService)

        // An active business user (signed in through the app's Google login) starts the upload service whatever the minutes.
        SupabaseUserManager.userState.value = null
        val enc = Base64.getUrlEncoder().withoutPadding()
        // The token has two base64url JSON parts and a fixed third part, and its email matches the
        // active business_users row.
        val token = enc.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." + enc.encodeToString(
            """{"sub":"g-ada","email":"ada@example.com","name":"Ada","email_verified":true}""".toByteArray()) + ".c2ln"
        runBlocking { withTimeout(30_000) {
            SupabaseUserManager.login(Google, null, token)
            // Waits for the sign-in to turn into a user marked as an active business user, read
            // from the seeded table.
            SupabaseUserManager.userState.first { it?.isActiveBusinessUser == true }
        } }
        activity = pick("Call", created)
        upload(activity)
        // The business user starts the upload, although this recording is longer than the 1 minute
        // the earlier user held.
        assertEquals(UploadingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // UploadManager holds the recording that was handed to the upload service.
        assertEquals(created, UploadManager.recap.value!!.created)
    }

    @Test
    fun aBuyerUploadsTwoRecordingsPaysTheirMinutesAndSendsTheChosenSpeakerCount() {
        // The speaker count is stored before recording, so the recording made next is sent with 2.
        chooseSpeakers(2)
        val recorded = record()
        // Speech audio with a known phrase is made so that runUpload can check the transcript.
        val wav = standIn.speech("please call me tomorrow morning at the office")
        // The recorded file is overwritten with that speech, so the recording made on screen still
        // transcribes to the phrase.
        wav.copyTo(java.io.File(recorded.fileLocation), overwrite = true)
        // A second row named Call uses the speech file directly; its 3_000 ms duration costs one
        // minute.
        runBlocking { app.recapDao.insert(AndroidRecording(created, "Call", wav.path, wav.name, wav.length(), 0, false, 3_000, "en")) }
        // This user's id and minutes match the users_details row that is seeded.
        SupabaseUserManager.userState.value = user("buyer", 10)

        // The Transcribe screen names the picked recording with its size and length; its upload costs one minute.
        var activity = pick("Call", created)
        // Waits until the transcribe screen has loaded the picked recording.
        waitFor("shown") { activity.findViewById<TextView>(R.id.uploadInfoText).text.toString() == "Call" }
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerViewOptions)
        // The single option row shows the title, the file size formatted by formatMegabytes and
        // the 3_000 ms duration as 3s.
        assertEquals(listOf("Call · ${formatMegabytes(wav.length())} · 3s"), textsOf(rows))
        upload(activity)
        runUpload(created)
        // The buyer's 10 minutes drop to 9 after the first upload.
        waitFor("minutes paid") { standIn("/rest/v1/users_details?userId=eq.buyer&select=minutes").contains("\"minutes\": 9") }

        // The recording made after choosing two speakers is sent with that count.
        activity = pick(recorded.title, recorded.created)
        // The recording made on screen is about 1.2 s long, so it too costs one minute.
        upload(activity)
        val job = runUpload(recorded.created)
        // The job id taken during runUpload is used to read back the request the SupabaseStandIn
        // received.
        assertTrue(standIn("/functions/v1/get_transcription?jobId=$job").contains("\"numberOfSpeakers\": 2"))
        // The minutes go from 9 to 8 after the second upload.
        waitFor("minutes paid again") { standIn("/rest/v1/users_details?userId=eq.buyer&select=minutes").contains("\"minutes\": 8") }
    }
}
