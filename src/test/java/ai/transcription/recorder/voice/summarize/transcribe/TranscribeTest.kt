package ai.transcription.recorder.voice.summarize.transcribe

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.jan.supabase.auth.providers.Google
import java.util.Base64
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper
import unnamed.SupabaseStandIn
import unnamed.AndroidRecording
import unnamed.RecapUser
import unnamed.SupabaseUserManager
import unnamed.TranscriptionState
import unnamed.UploadManager
import unnamed.launchAt
import unnamed.waitFor
import unnamed.withoutDemo

/** J06: a recording picked for transcription passes the credit gates, and the upload service stores its transcript. */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(qualifiers = "w400dp-h3000dp", instrumentedPackages = ["ai.transcription.recorder.voice.summarize.transcribe.sandbox"])
class TranscribeTest {
    companion object {
        private lateinit var standIn: SupabaseStandIn

        @BeforeClass
        @JvmStatic
        fun startStub() {
            standIn = SupabaseStandIn("""{"business_users": [{"email": "ada@example.com", "company": "Acme", "isActive": true}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            standIn.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    private val created = 1_700_000_000_000

    /** Opens the recordings list, taps the row's transcribe (status) card, waits for the pick, taps upload. */
    private fun pickAndUpload(): NavigationActivity {
        val activity = app.launchAt("COLLECTION_DESTINATION")
        val list = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
        waitFor("row") { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.viewStatus).performClick()
        waitFor("picked") { TranscriptionState.currentRecording.value?.created == created }
        activity.findViewById<View>(R.id.actionUpload).performClick()
        waitFor("selection handed on") { TranscriptionState.currentRecording.value == null }
        return activity
    }

    @Test
    fun uploadIsGatedByCreditsThenTheServiceStoresTheTranscript() {
        app.withoutDemo()
        val wav = standIn.speech("please call me tomorrow morning at the office")
        runBlocking { app.recapDao.insert(AndroidRecording(created, "Call", wav.path, wav.name, wav.length(), 0, false, 3_000, "en")) }

        // A signed-in user without an active business plan gets the credits sheet; nothing is uploaded.
        SupabaseUserManager.userState.value = RecapUser(
            "u1", null, null, null, null, null, "a@b.c", 10L, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, false, false, false, false, false, false, null, null, null
        )
        var activity = pickAndUpload()
        waitFor("credits sheet") { activity.supportFragmentManager.findFragmentByTag("CreditsTooLowFragment") != null }
        assertNull(shadowOf(app).nextStartedService)

        // An active business user (signed in through the app's Google login) starts the upload service.
        SupabaseUserManager.userState.value = null
        val enc = Base64.getUrlEncoder().withoutPadding()
        val token = enc.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." + enc.encodeToString(
            """{"sub":"g-ada","email":"ada@example.com","name":"Ada","email_verified":true}""".toByteArray()) + ".c2ln"
        runBlocking { withTimeout(30_000) {
            SupabaseUserManager.login(Google, null, token)
            SupabaseUserManager.userState.first { it?.isActiveBusinessUser == true }
        } }
        activity = pickAndUpload()
        val started = shadowOf(app).nextStartedService
        assertEquals(UploadingService::class.java.name, started.component!!.className)
        assertEquals(created, UploadManager.recap.value!!.created)

        // The service uploads the recording; the transcript is stored on it.
        Robolectric.buildService(UploadingService::class.java, started).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 120_000
        while (runBlocking { app.recapDao.get(created) }!!.transcriptionV2 == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50)
        }
        val words = runBlocking { app.recapDao.get(created)!!.getTranscriptionSegments() }.joinToString(" ") { it.text }
        assertTrue(words, words.contains("call me tomorrow morning"))
    }
}
