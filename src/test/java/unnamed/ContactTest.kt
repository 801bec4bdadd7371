/*
 * Robolectric tests of the support request sheet opened from the More screen. Each test decodes a
 * user into SupabaseUserManager.userState, launches NavigationActivity on MORE_DESTINATION, taps
 * the Contact us row and finds the sheet as a nested child fragment. The paid-user test points the
 * ses.outbox system property at a temporary folder and reads the written mail file back. The
 * @After hook clears the user, the property and the folder so no state carries into the next test.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Contact support: the More menu's customer-service sheet mails the request (SES stand-in outbox). */
@RunWith(RobolectricTestRunner::class)
class ContactTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own folder, and reset
     * deletes it.
     */
    private val outbox = Files.createTempDirectory("contact-outbox").toFile()

    @After
    fun reset() {
        SupabaseUserManager.userState.value = null
        System.clearProperty("ses.outbox")
        outbox.deleteRecursively()
    }

    /**
     * Alternates fake-clock idling with short real sleeps. The default 20 rounds give about 400 ms
     * of looper time.
     */
    private fun idle(times: Int = 20) = repeat(times) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /** Signs in [userJson], opens More and taps "Contact us"; returns the sheet's view. */
    private fun openContactSheet(userJson: String): View {
        // Unknown keys are ignored, so the test JSON lists only the fields these cases set.
        SupabaseUserManager.userState.value = Json { ignoreUnknownKeys = true }.decodeFromString(RecapUser.Companion.serializer(), userJson)
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "MORE_DESTINATION")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        idle()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Contact us" }.performClick()
        idle()
        // single requires exactly one nested fragment, the More screen hosted by the activity's
        // top fragment.
        val more = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single()
        return (more.childFragmentManager.findFragmentByTag("CustomerServiceFragment") as DialogInjectorB).requireView()
    }

    @Test
    fun paidUsersRequestIsMailedToSupport() {
        System.setProperty("ses.outbox", outbox.path)
        val sheet = openContactSheet("""{"userId":"u1","email":"ada@example.com","minutes":10,"totalMinutesPurchased":30}""")
        val send = sheet.findViewById<View>(R.id.sendButton)
        // Send starts disabled, before any category, title or description is given.
        assertFalse(send.isEnabled)

        // The first option row shows the first RecordingType label, which the mail subject below
        // must carry.
        assertEquals(RecordingType.RECORDING.label, (sheet.findViewById<RecyclerView>(R.id.optionsList).getChildAt(0) as TextView).text)
        sheet.findViewById<RecyclerView>(R.id.optionsList).getChildAt(0).performClick()
        sheet.findViewById<EditText>(R.id.titleInput).setText("Broken export")
        sheet.findViewById<EditText>(R.id.descriptionInput).setText("The export does nothing")
        waitFor("send enabled") { send.isEnabled }
        send.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Idles one round at a time, for up to 10 s of real time, until a mail file appears. If
        // none does, single below fails.
        while (outbox.listFiles().isNullOrEmpty() && System.currentTimeMillis() < end) idle(1)

        val mail = outbox.listFiles()!!.single().readText()
        // The mail opens with From, To and Reply-To headers, and Reply-To is the signed-in user's
        // email.
        assertTrue(mail, mail.startsWith("From: Support <support@mail.example>\nTo: support@mail.example\nReply-To: ada@example.com\n"))
        assertTrue(mail, mail.contains("Subject: [${RecordingType.entries.first().label}] Broken export\n\nThe export does nothing\n"))
        // The body names the sender by user id.
        assertTrue(mail, mail.contains("From: u1\n"))
    }

    @Test
    fun unpaidUserCannotSend() {
        // This user's totalMinutesPurchased is 0, and only a category is picked before Send is
        // checked.
        val sheet = openContactSheet("""{"userId":"u2","email":"bo@example.com","minutes":30,"totalMinutesPurchased":0}""")
        sheet.findViewById<RecyclerView>(R.id.optionsList).getChildAt(0).performClick()
        idle()
        assertEquals(false, sheet.findViewById<View>(R.id.sendButton).isEnabled)
    }
}
