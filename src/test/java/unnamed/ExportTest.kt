/*
 * Robolectric tests of the export sheet on a recording's detail screen. Each test opens the team
 * sync recording through the shared list helpers, taps the share button and picks a row of the
 * latest dialog by its text. It then inspects the file written under the transcriptions folder of
 * the external files directory, the shared intent or the clipboard. sharedIntent polls the
 * application's started activities and unwraps the chooser's EXTRA_INTENT.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.view.View
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ExportTest {
    @Before
    fun setUp() = clearFileProviderRoots()

    private val app get() = RuntimeEnvironment.getApplication() as RecapApp
    private val created = 1_700_000_000_000

    /** The transcript's export sheet writes a Word file holding the transcript and offers it to other apps. */
    @Test
    fun exportTranscriptAsWord() {
        val activity = app.openFromList(app.teamSync())
        // The share button is shown once the detail screen has loaded the transcript.
        waitFor("transcript") { activity.findViewById<View>(R.id.btnShare)?.isShown == true }
        activity.findViewById<View>(R.id.btnShare)!!.performClick()
        waitFor("export sheet") { exportRows().any { it.text.contains(".docx") } }
        exportRows().first { it.text.contains(".docx") }.performClick()

        val send = sharedIntent()
        assertEquals(Intent.ACTION_SEND, send.action)
        // single requires exactly one .docx file in the folder.
        val docx = File(app.getExternalFilesDir(null), "transcriptions").listFiles()!!.single { it.name.endsWith(".docx") }
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith(docx.name))
        // A .docx file is a zip archive whose word/document.xml entry holds the body text.
        val xml = ZipFile(docx).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).reader().readText() }
        // Collects the content of every w:t text run, joined with spaces.
        val text = Regex("<w:t[^>]*>([^<]*)</w:t>").findAll(xml).joinToString(" ") { it.groupValues[1] }
        assertTrue(text, text.contains("Hello team, welcome.") && text.contains("Thanks, the budget is ready."))
    }

    private fun exportRows(): List<TextView> {
        // Returns an empty list while no dialog is showing, so waitFor keeps polling instead of
        // failing.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return viewsOf(dialog.window!!.decorView).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }
    }

    /**
     * Up to 150 rounds of 100 ms looper time, taking the first started activity as a chooser and
     * returning its wrapped EXTRA_INTENT. If nothing starts, it throws.
     */
    private fun sharedIntent(): Intent = (0 until 150).firstNotNullOfOrNull {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10)
        shadowOf(app).nextStartedActivity
    }?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: error("nothing was shared")

    /**
     * Format and content choice: the summary page exports the summary as .txt; the switches drop
     * timestamps and speakers from a copy, and the timestamps switch alone from a .txt file.
     */
    @Test
    fun exportTypeByPageAndSwitches() {
        val activity = app.openFromList(app.teamSync())
        waitFor("transcript") { activity.findViewById<View>(R.id.btnShare)?.isShown == true }
        val root = activity.window.decorView
        (viewsOf(root).filterIsInstance<TextView>().first { it.text == "Summary" }.parent as View).performClick()
        waitFor("summary page") { activity.findViewById<View>(R.id.summaryText)?.isShown == true }
        activity.findViewById<View>(R.id.btnShare)!!.performClick()
        waitFor("export sheet") { exportRows().any { it.text.contains(".txt") } }
        exportRows().first { it.text.contains(".txt") }.performClick()
        // The .txt row shares a plain-text file.
        assertEquals("text/plain", sharedIntent().type)
        val txt = File(app.getExternalFilesDir(null), "transcriptions").listFiles()!!.single { it.name.endsWith(".txt") }
        // The file name is recap_, then the recording title, then an underscore.
        assertTrue(txt.name, txt.name.startsWith("recap_Team sync_"))
        // On the summary page the file holds only the summary text.
        assertEquals("The team discussed the budget.", txt.readText())

        (viewsOf(root).filterIsInstance<TextView>().first { it.text == "Transcript" }.parent as View).performClick()
        waitFor("transcript page") { activity.findViewById<View>(R.id.rvContent)?.isShown == true }
        activity.findViewById<View>(R.id.btnShare)!!.performClick()
        waitFor("export sheet") { exportRows().any { it.text.contains("clipboard") } }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // switchA and switchB are Timestamps and Speaker labels, as asserted below. With both off,
        // only the segment texts remain, joined by a blank line.
        sheet.findViewById<android.widget.CompoundButton>(R.id.switchA)!!.isChecked = false
        sheet.findViewById<android.widget.CompoundButton>(R.id.switchB)!!.isChecked = false
        exportRows().first { it.text.contains("clipboard") }.performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        waitFor("copied") { clipboard.primaryClip?.getItemAt(0)?.text == "Hello team, welcome.\n\nThanks, the budget is ready." }

        // Removing the first .txt file lets the single lookup below find only the new export.
        txt.delete()
        activity.findViewById<View>(R.id.btnShare)!!.performClick()
        waitFor("export sheet") { exportRows().any { it.text.contains(".txt") } }
        val switches = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Only switchB is turned back on. The transcript must still lack 0:04, so switchA's
        // earlier off state carries into this sheet.
        switches.findViewById<android.widget.CompoundButton>(R.id.switchB)!!.isChecked = true
        assertEquals(listOf("Timestamps", "Speaker labels"), listOf(R.id.switchA, R.id.switchB).map { switches.findViewById<TextView>(it).text })
        exportRows().first { it.text.contains(".txt") }.performClick()
        sharedIntent()
        val transcript = File(app.getExternalFilesDir(null), "transcriptions").listFiles()!!.single { it.name.endsWith(".txt") }.readText()
        // Speaker 2's line carries its label, and 0:04, the start of the second segment, is
        // absent.
        assertTrue(transcript, transcript.contains("Speaker 2: Thanks, the budget is ready.") && !transcript.contains("0:04"))
    }
}
