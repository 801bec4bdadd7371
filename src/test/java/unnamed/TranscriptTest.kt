package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.ClipboardManager
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(qualifiers = "w400dp-h3000dp", instrumentedPackages = ["unnamed.transcripttest"])
class TranscriptTest {
    companion object {
        private lateinit var standIn: SupabaseStandIn

        /** The local Supabase stand-in, whose `summarize` function answers the summary retry. */
        @BeforeClass
        @JvmStatic
        fun startStub() {
            standIn = SupabaseStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            standIn.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    private val created = 1_700_000_000_000

    /** J07: a transcribed recording opens from the list; its segments show; a segment edit is stored; copy fills the clipboard. */
    @Test
    fun openEditAndCopyTranscript() {
        val activity = app.openFromList(app.teamSync())
        val root = activity.window.decorView
        waitFor("transcript") { textsOf(root).containsAll(listOf("Speaker 1", "Hello team, welcome.", "Speaker 2", "Thanks, the budget is ready.")) }

        val rows = activity.findViewById<RecyclerView>(R.id.rvContent)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Thanks, the budget is ready." in textsOf(it) }.performLongClick()
        waitFor("edit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etMessage)!!.setText("Thanks, the budget is final.")
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        waitFor("edit stored") {
            runBlocking { app.recapDao.get(created) }!!.transcriptionWithSpeakers!!.segments.map { it.text } ==
                listOf("Hello team, welcome.", "Thanks, the budget is final.")
        }
        waitFor("edit shown") { "Thanks, the budget is final." in textsOf(root) }

        activity.findViewById<View>(R.id.btnSettings)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        waitFor("copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("Thanks, the budget is final.") == true }
    }

    /** Summary retry: without a summary the tab offers a retry; the retry's summarize answer is stored and shown. */
    @Test
    fun summaryRetry() {
        val activity = app.openFromList(app.teamSync().copy(summary = null, bulletList = null))
        val root = activity.window.decorView
        waitFor("tabs") { "Summary" in textsOf(root) }
        val tab = viewsOf(root).filterIsInstance<TextView>().first { it.text == "Summary" }
        (tab.parent as View).performClick()
        waitFor("retry offered") { activity.findViewById<View>(R.id.retryLayout)?.isShown == true }
        activity.findViewById<View>(R.id.retryLayout)!!.performClick()
        waitFor("summary stored") { runBlocking { app.recapDao.get(created) }?.summary != null }
        val summary = runBlocking { app.recapDao.get(created) }!!.summary!!.summary
        assertTrue(summary, summary.startsWith("- ") && summary.contains("budget is ready"))
        waitFor("summary shown") { activity.findViewById<TextView>(R.id.summaryText)?.let { it.isShown && it.text.contains("budget is ready") } == true }
    }
}
