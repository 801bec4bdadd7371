/*
 * Opens recordings on the transcript screen under Robolectric and checks what the screen shows and
 * stores. The checks cover speaker segments, segment and row edits written back to the DAO, the
 * clipboard copy, export and clearing, and the summary and bullet retries that the local stub
 * answers. Each test stores or seeds a recording keyed by created, opens it, acts through views,
 * and waits for the DAO row or the visible texts to change. Tab pages reuse view ids, so onPage
 * tells them apart by their fragment, and pick drives the screen's popup menu by label.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.ClipboardManager
import android.content.DialogInterface
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(qualifiers = "w400dp-h3000dp", instrumentedPackages = ["unnamed.transcripttest"])
class TranscriptTest {
    /**
     * One stub process serves the whole class, with no seeded tables.
     */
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
    /**
     * The key that the DAO reads below use; the recordings opened here must carry this created
     * value.
     */
    private val created = 1_700_000_000_000

    /**
     * Finds the first TextView whose text is exactly the tab title and clicks its parent, the
     * tab's view.
     */
    private fun openTab(root: View, title: String) =
        (viewsOf(root).filterIsInstance<TextView>().first { it.text == title }.parent as View).performClick()

    /** The view [id] of the tab page [T] (the summary and bullets pages use the same ids). */
    private inline fun <reified T : Fragment> View.onPage(id: Int): View? =
        viewsOf(this).firstOrNull { it.id == id && FragmentManager.findFragment<Fragment>(it) is T }

    /** Opens the transcript screen's menu and picks the choice labelled [label]. */
    private fun pick(activity: NavigationActivity, label: String) {
        activity.findViewById<View>(R.id.btnSettings)!!.performClick()
        // The menu opens as a popup window whose single ListView holds the choices.
        waitFor("menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val list = viewsOf(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        // The position is that of the first PopupMenuItem whose text equals label; first throws if
        // no choice has that label.
        list.performItemClick(null, (0 until list.count).first { (list.getItemAtPosition(it) as? PopupMenuItem)?.text == label }, 0)
    }

    /**
     * A transcript stored as the upload stores it opens from the list with its segments, the
     * document's summary and the row's bullets; a segment edit is stored; the menu copies, exports
     * and, confirmed, clears the transcript so that the recording can be transcribed again.
     */
    @Test
    fun openEditAndCopyTranscript() {
        val activity = app.openFromList(app.teamSync().storedAsDocument("The team discussed the budget."))
        val root = activity.window.decorView
        // Both speakers and their lines must be shown before the rows are used.
        waitFor("transcript") { textsOf(root).containsAll(listOf("Speaker 1", "Hello team, welcome.", "Speaker 2", "Thanks, the budget is ready.")) }

        // Long-pressing the row with the second line opens that row's edit dialog.
        val rows = activity.findViewById<RecyclerView>(R.id.rvContent)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Thanks, the budget is ready." in textsOf(it) }.performLongClick()
        waitFor("edit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etMessage)!!.setText("Thanks, the budget is final.")
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        // Only the second segment changes; the first stays as it was.
        waitFor("edit stored") {
            runBlocking { app.recapDao.get(created) }!!.transcriptionWithSpeakers?.segments?.map { it.text } ==
                listOf("Hello team, welcome.", "Thanks, the budget is final.")
        }
        waitFor("edit shown") { "Thanks, the budget is final." in textsOf(root) }

        pick(activity, "Copy to clipboard")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        waitFor("copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("Thanks, the budget is final.") == true }

        openTab(root, "Summary")
        // The summary tab shows the document text given to storedAsDocument.
        waitFor("document summary") { activity.findViewById<TextView>(R.id.summaryText)?.let { it.isShown && it.text.contains("The team discussed the budget.") } == true }
        openTab(root, "Bullet points")
        waitFor("bullets") { activity.findViewById<TextView>(R.id.bulletsTextView)?.let { it.isShown && it.text == "- budget ready" } == true }
        // With bullets stored, neither the retry button nor its hint is shown.
        assertFalse(activity.findViewById<View>(R.id.retryButton)!!.isShown || activity.findViewById<View>(R.id.retryHint)!!.isShown)

        pick(activity, "Export")
        // The export sheet is recognised by a TextView naming a .docx file, and it is dismissed
        // before the next menu choice.
        waitFor("export sheet") { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && viewsOf(d.window!!.decorView).any { it is TextView && it.text.contains(".docx") } } == true }
        ShadowDialog.getLatestDialog().dismiss()
        pick(activity, "Transcribe again")
        waitFor("confirm dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming clears both transcription fields, so the recording can be transcribed again.
        waitFor("transcript cleared") { runBlocking { app.recapDao.get(created) }!!.let { it.transcriptionV2 == null && it.transcriptionWithSpeakers == null } }
    }

    /** A plain transcript's row edit changes that row alone, also where its text stands in another row. */
    @Test
    fun plainRowEditChangesThatRowAlone() {
        // Gives the seven sentences "Point 2." through "Point 8.", so the text below starts and
        // ends with "Yes.".
        val points = (2..8).joinToString(" ") { "Point $it." }
        val plain = app.teamSync().copy(transcriptionWithSpeakers = null, transcription = Transcription(0, created, "Yes. $points Yes.", "en"))
        val activity = app.openFromList(plain)
        // The text shows as two rows: the first holds the opening "Yes." and the seven points, the
        // second holds only "Yes.".
        waitFor("rows") { textsOf(activity.window.decorView).containsAll(listOf("Yes. $points", "Yes.")) }
        // The long press below picks a row whose texts include exactly "Yes.". Only the second row
        // matches, because the first row's text is longer.
        val rows = activity.findViewById<RecyclerView>(R.id.rvContent)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Yes." in textsOf(it) }.performLongClick()
        waitFor("edit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etMessage)!!.setText("No.")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave)!!.performClick()
        // Only the closing "Yes." becomes "No."; the opening "Yes." keeps its text although it
        // matches the edited row's old text.
        waitFor("edit stored") { runBlocking { app.recapDao.get(created) }!!.transcription?.text == "Yes. $points No." }
    }

    /**
     * Retries: without a summary the summary tab's retry stores and shows its summarize answer;
     * without bullets the bullets tab's retry stores its answer as the bullet list and shows it.
     */
    @Test
    fun summaryRetry() {
        // With no bullet list, both the bullets tab and the summary tab start by offering a retry.
        val activity = app.openFromList(app.teamSync().storedAsDocument().copy(bulletList = null))
        val root = activity.window.decorView
        waitFor("tabs") { "Summary" in textsOf(root) }
        openTab(root, "Bullet points")
        waitFor("bullets retry offered") { activity.findViewById<View>(R.id.retryButton)?.isShown == true }
        openTab(root, "Summary")
        // Both pages use the retry ids, so the lookup is tied to the SummaryFragment page.
        waitFor("retry offered") { root.onPage<SummaryFragment>(R.id.retryLayout)?.isShown == true }
        root.onPage<SummaryFragment>(R.id.retryLayout)!!.performClick()
        waitFor("summary stored") { runBlocking { app.recapDao.get(created) }?.summary != null }
        val summary = runBlocking { app.recapDao.get(created) }!!.summary!!.summary
        // The summarize answer is stored as a dash list that carries the transcript's words.
        assertTrue(summary, summary.startsWith("- ") && summary.contains("budget is ready"))
        waitFor("summary shown") { activity.findViewById<TextView>(R.id.summaryText)?.let { it.isShown && it.text.contains("budget is ready") } == true }

        openTab(root, "Bullet points")
        // The bullets page belongs to SearchFragment, so its retry is looked up through that
        // fragment.
        waitFor("bullets retry") { root.onPage<SearchFragment>(R.id.retryButton)?.isShown == true }
        root.onPage<SearchFragment>(R.id.retryButton)!!.performClick()
        waitFor("bullets stored") { runBlocking { app.recapDao.get(created) }?.bulletList != null }
        val stored = runBlocking { app.recapDao.get(created) }!!
        assertTrue(stored.bulletList!!.bulletsText, stored.bulletList.bulletsText.startsWith("- ") && stored.bulletList.bulletsText.contains("budget is ready"))
        // The bullets retry leaves the stored summary unchanged.
        assertEquals(summary, stored.summary!!.summary)
        waitFor("bullets shown") { activity.findViewById<TextView>(R.id.bulletsTextView)?.let { it.isShown && it.text == stored.bulletList.bulletsText } == true }
    }

    /** The demo recording seeded at first start opens with its words and its summary. */
    @Test
    fun demoRecordingOpens() {
        // Opens the collection screen directly; its list holds only the demo recording.
        val activity = app.launchAt("COLLECTION_DESTINATION")
        val list = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
        waitFor("demo row") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val root = activity.window.decorView
        waitFor("demo words") { "Record a meeting and get its transcript and summary." in textsOf(root) }
        openTab(root, "Summary")
        waitFor("demo summary") { activity.findViewById<TextView>(R.id.summaryText)?.let { it.isShown && it.text.contains("A short demo") } == true }
    }
}
