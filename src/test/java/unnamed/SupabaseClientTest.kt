package unnamed

import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.providers.Google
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's Supabase calls (sign-in, users_details, business_users, remote_config, storage, the
 * transcription functions) against the local stand-in stubs/supabase_stub.py.
 */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(instrumentedPackages = ["unnamed.supabasetest"])
class SupabaseClientTest {

    companion object {
        private lateinit var standIn: SupabaseStandIn

        @BeforeClass
        @JvmStatic
        fun startStub() {
            standIn = SupabaseStandIn(
                """{"users_details": [{"userId": "old-ada", "email": "ada@example.com", "minutes": 42}],
                   "business_users": [{"email": "ada@example.com", "company": "Acme", "isActive": true}],
                   "remote_config": [{"id": 1, "defaultMinutes": 15, "fileSizeLimit": 77,
                                      "uploadRates": {"business": 20, "standard": 8}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            runCatching { runBlocking { SupabaseUserManager.auth.signOut(SignOutScope.LOCAL) } }
            standIn.stop()
        }

        /** A Google ID token (a JWT whose claims the stand-in reads; it checks no signature). */
        private fun idToken(sub: String, email: String, name: String): String {
            val enc = Base64.getUrlEncoder().withoutPadding()
            val claims = """{"sub":"$sub","email":"$email","name":"$name","email_verified":true}"""
            return enc.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." +
                enc.encodeToString(claims.toByteArray()) + ".c2ln"
        }

        /**
         * Signs in through the app's login, waits until the session handler published the user and
         * its write of the merged user (sync) reached users_details.
         */
        suspend fun signIn(sub: String, email: String, name: String): RecapUser = withTimeout(30_000) {
            SupabaseUserManager.sessionObserver
            if (SupabaseUserManager.userState.value != null) {
                SupabaseUserManager.auth.signOut()
                SupabaseUserManager.userState.first { it == null }
            }
            SupabaseUserManager.login(Google, null, idToken(sub, email, name))
            val user = SupabaseUserManager.userState.first { it?.email == email }!!
            while (SupabaseUserManager.getUserDetails(user.userId!!, null, null, 1)?.lastSeen != user.lastSeen) Unit
            user
        }
    }

    @Test
    fun signInReadsTheUsersMinutesAndBusinessAccount() = runBlocking<Unit> {
        val user = signIn("g-ada", "ada@example.com", "Ada Lovelace")
        // The stored row is found by e-mail and keeps its minutes; the sign-in supplies the names.
        assertEquals("old-ada", user.userId)
        assertEquals(42L, user.minutes)
        assertEquals("Ada Lovelace", user.displayName)
        // An active business user (business_users, by e-mail) spends no minutes.
        assertTrue(user.isBusinessUser && user.isActiveBusinessUser)
        assertTrue(SupabaseUserManager.deductMinutes(2).isSuccess)
        assertEquals(42L, SupabaseUserManager.getUserDetails("old-ada", null, null, 1)?.minutes)
        // A change of the row made elsewhere reaches the signed-in app over realtime.
        SupabaseUserManager.setUserDetails(user.copy(minutes = 99L))
        withTimeout(15_000) { SupabaseUserManager.userState.first { it?.minutes == 99L } }
    }

    @Test
    fun newUserGetsTheRemoteConfigsDefaultMinutes() = runBlocking<Unit> {
        val config = SupabaseUserManager.getRemoteConfig()
        assertEquals(77, config.fileSizeLimit)
        assertEquals(8, SupabaseUserManager.uploadRates.standard)
        val user = signIn("g-new", "new@example.com", "New Person")
        assertEquals(15L, user.minutes)
        assertTrue(!user.isBusinessUser)
        // Minutes spent are taken off the user's row.
        assertTrue(SupabaseUserManager.deductMinutes(2).isSuccess)
        assertEquals(13L, SupabaseUserManager.getUserDetails(user.userId!!, null, null, 1)?.minutes)
    }

    @Test
    fun uploadedSpeechIsTranscribed() = runBlocking<Unit> {
        signIn("g-ada", "ada@example.com", "Ada Lovelace")
        val wav = standIn.speech("please call me tomorrow morning at the office")
        val recording = AndroidRecording(
            created = 1_700_000_000_000L, title = "Call", fileLocation = wav.path, fileName = wav.name,
            fileSize = wav.length(), quality = 0, duration = 3_000L, language = "en",
        )
        var jobId: String? = null
        val result = TranscriptionUtils.processRecording(recording, { jobId = it }, {})
        assertEquals(UploadStatus.SUCCESS, result.status)
        assertTrue(!jobId.isNullOrBlank())
        val words = result.segments.joinToString(" ") { it.text }
        assertTrue(words, words.contains("call me tomorrow morning"))
        assertTrue(result.summaries.single().text!!.contains("tomorrow morning"))
        // The job can be polled by its id; an unknown id gives no answer (a failed poll).
        assertEquals(ReplicateJobStatus.succeeded, TranscriptionUtils.pollTranscription(jobId!!)?.status)
        assertNull(TranscriptionUtils.pollTranscription("no-such-job"))
        // The stored transcript is found again without a new job.
        assertEquals(words, TranscriptionUtils.downloadTranscriptionJson(recording)!!.segments!!.joinToString(" ") { it.text })
    }
}
