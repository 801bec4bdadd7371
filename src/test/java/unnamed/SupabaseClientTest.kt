package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.auth.providers.Google
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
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
            SupabaseUserManager.login(Google, null, idToken(sub, email, name))
            val user = SupabaseUserManager.userState.first { it?.email == email }!!
            while (SupabaseUserManager.getUserDetails(user.userId!!, null, null, 1)?.lastSeen != user.lastSeen) Unit
            user
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signOut() = runBlocking<Unit> {
        if (SupabaseUserManager.userState.value != null) {
            SupabaseUserManager.auth.signOut()
            SupabaseUserManager.userState.first { it == null }
        }
    }

    /** The account screen, opened as the app opens a destination it is started for. */
    private fun openAccount() = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)
        .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "ACCOUNT_DESTINATION")).setup()

    private fun ActivityController<NavigationActivity>.text(id: Int) = get().findViewById<TextView>(id).text.toString()

    /**
     * Taps [button] on the account screen, follows the page it opens in the browser to the stand-in,
     * submits [email] and [name] there (a null [email] cancels) and hands the redirect back to the
     * activity that declares it, as the system does.
     */
    private fun ActivityController<NavigationActivity>.signInWith(button: Int, provider: String, email: String?, name: String = "") {
        ShadowToast.reset()
        get().findViewById<View>(button).performClick()
        var opened: Intent? = null
        waitFor("the sign-in page") { opened = shadowOf(app).nextStartedActivity; opened != null }
        val url = opened!!.dataString!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${standIn.url}/auth/v1/authorize", url.substringBefore('?'))
        assertEquals(listOf(provider, LOGIN_REDIRECT_URL), listOf("provider", "redirect_to").map { Uri.parse(url).getQueryParameter(it) })
        assertTrue(URL(url).readText().contains("name=\"email\""))
        val form = if (email == null) "action=cancel" else "action=allow&email=$email&name=" + URLEncoder.encode(name, "UTF-8")
        val post = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; doOutput = true }
        post.outputStream.use { it.write(form.toByteArray()) }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(NavigationActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        newIntent(back)
    }

    @Test
    fun signInFromTheAccountScreenReadsTheUsersMinutesAndBusinessAccount() = runBlocking<Unit> {
        val screen = openAccount()
        screen.signInWith(R.id.loginButton, "google", "ada@example.com", "Ada Lovelace")
        waitFor("Ada on the account screen") { screen.text(R.id.emailText) == "ada@example.com" }
        assertEquals("Ada Lovelace", screen.text(R.id.nameText))
        assertEquals(app.getString(R.string.credits_unlimited), screen.text(R.id.creditsText))
        val user = SupabaseUserManager.userState.value!!
        // The session handler's write of the merged user (sync) reached users_details.
        withTimeout(30_000) { while (SupabaseUserManager.getUserDetails("old-ada", null, null, 1)?.lastSeen != user.lastSeen) Unit }
        // The stored row is found by e-mail and keeps its minutes; the sign-in supplies the names.
        assertEquals("old-ada", user.userId)
        assertEquals(42L, user.minutes)
        assertEquals("Ada Lovelace", user.displayName)
        // An active business user (business_users, by e-mail) spends no minutes.
        assertTrue(user.isBusinessUser && user.isActiveBusinessUser)
        assertTrue(SupabaseUserManager.deductMinutes(2).isSuccess)
        assertEquals(42L, SupabaseUserManager.getUserDetails("old-ada", null, null, 1)?.minutes)
        // A change of the row made elsewhere reaches the signed-in app over realtime.
        // The write is repeated until it arrives, since the channel may join after the first one.
        withTimeout(15_000) {
            while (SupabaseUserManager.userState.value?.minutes != 99L) { SupabaseUserManager.setUserDetails(user.copy(minutes = 99L)); delay(1_000) }
        }
    }

    @Test
    fun appleAndMicrosoftSignInWhileCancelledOrFailedFlowsLeaveTheUserSignedOut() = runBlocking<Unit> {
        val screen = openAccount()
        // No browser to open the page, or the sign-in cancelled there: an error message, still a guest.
        shadowOf(app).checkActivities(true)
        screen.get().findViewById<View>(R.id.microsoftLoginButton).performClick()
        waitFor("the error of the missing browser") { ShadowToast.getTextOfLatestToast() != null }
        shadowOf(app).checkActivities(false)
        waitFor("the error to pass") { SupabaseUserManager.loginErrorState.value == LoginErrorState.NONE }
        screen.signInWith(R.id.appleLoginButton, "apple", null)
        waitFor("the error of the cancelled sign-in") { ShadowToast.getTextOfLatestToast() == "Authentication error, try again." }
        assertEquals(app.getString(R.string.not_signed_in_email), screen.text(R.id.emailText))
        assertNull(SupabaseUserManager.userState.value)
        waitFor("the error to pass") { SupabaseUserManager.loginErrorState.value == LoginErrorState.NONE }
        // Apple and Microsoft each sign a new user in, with the remote config's default minutes.
        for ((button, provider, kind) in listOf(Triple(R.id.appleLoginButton, "apple", LoginProvider.APPLE),
                                              Triple(R.id.microsoftLoginButton, "azure", LoginProvider.AZURE))) {
            screen.signInWith(button, provider, "$provider@example.com", "Grace Hopper")
            waitFor("the $provider user") { screen.text(R.id.emailText) == "$provider@example.com" }
            assertEquals("Grace Hopper", screen.text(R.id.nameText))
            assertEquals(app.getString(R.string.credits_balance, "15"), screen.text(R.id.creditsText))
            assertEquals(kind, SupabaseUserManager.userState.value!!.loginProvider)
            SupabaseUserManager.auth.signOut()
            waitFor("signed out") { SupabaseUserManager.userState.value == null }
        }
    }

    @Test
    fun newUserGetsTheRemoteConfigsDefaultMinutes() = runBlocking<Unit> {
        val config = SupabaseUserManager.getRemoteConfig()
        assertEquals(77, config.fileSizeLimit)
        assertEquals(8, SupabaseUserManager.uploadRates.standard)
        val user = signIn("g-new", "new@example.com", "New Person")
        assertEquals(15L, user.minutes)
        assertTrue(!user.isBusinessUser)
        // The new user's row holds each device value in its own field.
        val row = SupabaseUserManager.getUserDetails(user.userId!!, null, null, 1)!!
        assertEquals(listOf(null, "en", "English", null, "Android ${android.os.Build.VERSION.RELEASE}", "5.8.0"),
            listOf(row.networkCountry, row.deviceLanguage, row.locales, row.deviceName, row.osName, row.appVersion))
        // Minutes spent are taken off the user's row.
        assertTrue(SupabaseUserManager.deductMinutes(2).isSuccess)
        assertEquals(13L, SupabaseUserManager.getUserDetails(user.userId!!, null, null, 1)?.minutes)
    }

    /** An existing account whose row can't be read and that has no cached copy is not signed in, and no row is written for it. */
    @Test
    fun existingAccountWithoutItsRowIsNotSignedIn() = runBlocking<Unit> {
        val userId = signIn("g-lost", "lost@example.com", "Lost Person").userId!!
        SupabaseUserManager.auth.signOut()
        SupabaseUserManager.userState.first { it == null }
        SupabaseUserManager.supabaseClient.from(SupabaseUserManager.usersTable).delete { filter { eq("userId", userId) } }
        RecapUserCache.deleteUser()
        // Signed in again more than 5 s after the account was made, so the account counts as existing.
        delay(5_500)
        SupabaseUserManager.login(Google, null, idToken("g-lost", "lost@example.com", "Lost Person"))
        waitFor("the failed login") { SupabaseUserManager.loginErrorState.value != LoginErrorState.NONE }
        waitFor("the error to pass") { SupabaseUserManager.loginErrorState.value == LoginErrorState.NONE }
        assertNull(SupabaseUserManager.userState.value)
        assertNull(SupabaseUserManager.getUserDetails(userId, "lost@example.com", null, 1))
        SupabaseUserManager.auth.signOut()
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
