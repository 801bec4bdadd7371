/*
 * Robolectric tests of the recordings list screen, along with helpers that the package's other
 * screen tests reuse. Each UI test first removes the demo recording and inserts its own rows
 * through the app's DAO. It then launches NavigationActivity on the collection destination and
 * drives views, with waitFor idling the main looper until the UI or the database catches up. The
 * FileProvider root cache is cleared before each test. The last test skips the UI: it reads
 * HistoryViewModel's flow directly and switches the sort order by writing the data store
 * preference.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Waits (at most 10 s) for the demo recording the app seeds on start, then deletes it through the
 * app's DAO, so a test sees only the recordings it inserts. Shared by this package's screen tests.
 */
internal fun RecapApp.withoutDemo() = runBlocking {
    // The timeout result is ignored, so deletion runs either way, on whatever rows exist at that
    // moment.
    withTimeoutOrNull(10_000) { dataStoreManager.addedDemoContentFlow.first { it == true } }
    // Rows are matched only by a title prefix of DEMO, so any recording whose title starts that
    // way is deleted too.
    recapDao.getAllRecordingsList().filter { it.title.startsWith("DEMO") }.forEach { recapDao.delete(it) }
}

/** Idles the main looper (advancing its clock) until [cond] holds, failing after 15 s. */
internal fun waitFor(what: String, timeoutMs: Long = 15_000, stepMs: Long = 100, cond: () -> Boolean) {
    // The deadline is in real time, not in the looper's fake clock, which each round advances by
    // stepMs.
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        // cond is checked before the deadline, so a condition that already holds returns at once,
        // even with a zero timeout.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Idling runs queued main-thread tasks and moves the fake clock forward so delayed posts
        // fire. The short real sleep gives background threads time to post their results.
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS); Thread.sleep(10)
    }
}

/**
 * Flattens the tree depth-first in pre-order: a parent comes before its children, and children
 * come in index order.
 */
internal fun viewsOf(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { viewsOf(v.getChildAt(it)) } else emptyList()

/** The non-empty texts shown under [v]. */
internal fun textsOf(v: View): List<String> =
    viewsOf(v).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

/** Starts the app's NavigationActivity on [destination] (a key of its first-destination map). */
internal fun RecapApp.launchAt(destination: String): NavigationActivity = Robolectric.buildActivity(
    NavigationActivity::class.java,
    Intent(this, NavigationActivity::class.java).putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, destination)
).setup().get()

/** A transcribed two-speaker recording "Team sync" with summary and bullet points. */
internal fun RecapApp.teamSync(created: Long = 1_700_000_000_000): AndroidRecording {
    // The audio file holds a few bytes of text and is named from created, for example
    // 1700000000000.m4a, so share and delete have a real path.
    val audio = File(filesDir, "$created.m4a").apply { writeText("audio") }
    // The second segment starts where the first ends, at 4000, which ExportTest expects to show as
    // 0:04 when timestamps are kept.
    val segments = listOf(
        Segment("Hello team, welcome.", 0, 4000, "Speaker 1", 1, words = emptyList()),
        Segment("Thanks, the budget is ready.", 4000, 8000, "Speaker 2", 2, words = emptyList()),
    )
    // The transcript, summary and bullet list all carry created, tying them to this recording.
    return AndroidRecording(
        created, "Team sync", audio.path, audio.name, 5, 64000, false, 8000, "en",
        transcriptionWithSpeakers = TranscriptionWithSpeakers(1, created, segments, "en"),
        summary = SummaryTranscription(created, "The team discussed the budget.", "en"),
        bulletList = BulletsSummary(created, "- budget ready", "en"),
    )
}

/**
 * This recording as the upload stores a transcript: its segments (and a document [summary]) in a
 * document saved by the app's own save path, `transcriptionV2` holding its path.
 */
internal fun AndroidRecording.storedAsDocument(summary: String? = null): AndroidRecording = copy(
    transcriptionWithSpeakers = null, summary = null,
    transcriptionV2 = TranscriptionUtils.saveTranscriptionDocument(TranscriptionDocument(created, transcriptionWithSpeakers!!.segments,
        language, listOfNotNull(summary?.let { SummarySegment("summary", "Summary", it) }))),
)

/** Stores [recording] as the only one and opens it from the recordings list. */
internal fun RecapApp.openFromList(recording: AndroidRecording): NavigationActivity {
    // Clearing the demo makes the inserted recording the only row, so waiting for exactly one
    // child and clicking child 0 opens it.
    withoutDemo()
    runBlocking { recapDao.insert(recording) }
    val activity = launchAt("COLLECTION_DESTINATION")
    val list = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
    // childCount counts laid-out rows, so this waits until the list has received the database
    // result and bound it.
    waitFor("row") { list.childCount == 1 }
    // The detail screen opens inside the same activity, which callers then search for its views.
    list.getChildAt(0).performClick()
    return activity
}

/** FileProvider keeps its roots in a static cache, while each Robolectric test has other temporary folders. */
@Suppress("UNCHECKED_CAST")
internal fun clearFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<Any, Any>).clear()

/**
 * The 3000dp-high screen lets every inserted row be laid out at once, so childCount reflects the
 * whole list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CollectionTest {
    // FileProvider must rebuild its roots from this test's files directory, or share URIs would
    // point at an earlier test's folders.
    @Before
    fun setUp() = clearFileProviderRoots()

    // A getter, so each test reads the application Robolectric created for that test.
    private val app get() = RuntimeEnvironment.getApplication() as RecapApp

    // Builds a recording with no transcript or summary. created is both the key dao.get looks up
    // and the audio file name.
    private fun rec(created: Long, title: String): AndroidRecording {
        val audio = File(app.filesDir, "$created.m4a").apply { writeText("audio") }
        return AndroidRecording(created, title, audio.path, audio.name, 5, 64000, false, 60_000, "en")
    }

    /** The list shows the stored recordings; search narrows it; favourite, share and delete act on a row. */
    @Test
    fun listSearchFavouriteShareDelete() {
        val dao = app.recapDao
        app.withoutDemo()
        // This transcript file is referenced by the first recording's transcriptionV2, so the
        // delete step can check that it is removed along with the audio.
        val transcript = File(app.filesDir, "transcription_1700000000000.json").apply { writeText("{}") }
        runBlocking {
            dao.insert(rec(1_700_000_000_000, "Alpha meeting").copy(transcriptionV2 = transcript.path))
            dao.insert(rec(1_700_100_000_000, "Beta call"))
        }
        val activity = app.launchAt("COLLECTION_DESTINATION")
        val rv = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
        fun rows() = (0 until rv.childCount).map { rv.getChildAt(it) }
        fun titles() = rows().map { it.findViewById<TextView>(R.id.recordingTitle)!!.text.toString() }
        fun row(title: String) = rows().first { it.findViewById<TextView>(R.id.recordingTitle)!!.text.toString() == title }
        // Newest first is the default order: Beta call has the larger created value, so it is
        // listed first.
        waitFor("both rows") { titles() == listOf("Beta call", "Alpha meeting") }

        // The lower-case query still matches Alpha meeting, so the search ignores case.
        activity.findViewById<EditText>(R.id.etSearch)!!.setText("alpha")
        waitFor("search result") { titles() == listOf("Alpha meeting") }

        row("Alpha meeting").findViewById<View>(R.id.favoriteButton)!!.performClick()
        // The click is written to the database asynchronously, so the stored row is polled rather
        // than the view.
        waitFor("favourite stored") { runBlocking { dao.get(1_700_000_000_000)!!.isFavorite } }

        row("Alpha meeting").findViewById<View>(R.id.createdByButton)!!.performClick()
        // The share button starts a chooser whose EXTRA_INTENT wraps the actual ACTION_SEND
        // intent.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream URI ends with the recording's audio file name, so the audio is what gets
        // shared.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith("1700000000000.m4a"))

        row("Alpha meeting").findViewById<View>(R.id.deleteButton)!!.performClick()
        // The only match is gone: the list hides (empty state) and the row leaves the database, with its files.
        waitFor("row deleted") { rv.visibility == View.GONE && runBlocking { dao.get(1_700_000_000_000) } == null }
        // Beta call remains, so delete removed only the clicked row, even though the list was
        // filtered.
        assertEquals(listOf("Beta call"), runBlocking { dao.getAllRecordingsList() }.map { it.title })
        // Both the audio file and the transcriptionV2 file are gone after the delete.
        assertEquals(listOf(false, false), listOf(File(app.filesDir, "1700000000000.m4a").exists(), transcript.exists()))
    }

    /** The sort card's menu reorders the list; the filter card's date range narrows it to the picked days. */
    @Test
    fun sortAndFilterMenus() {
        app.withoutDemo()
        // Times are relative to now. Old talk, 30 days back, falls outside the picker's 14-day
        // default, and New talk, one hour back, falls inside it.
        val now = System.currentTimeMillis()
        runBlocking {
            app.recapDao.insert(rec(now - 30 * 86_400_000L, "Old talk"))
            app.recapDao.insert(rec(now - 3_600_000L, "New talk"))
        }
        val activity = app.launchAt("COLLECTION_DESTINATION")
        val rv = activity.findViewById<RecyclerView>(R.id.rvRecordings)!!
        fun titles() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.recordingTitle)!!.text.toString() }
        /** Opens the menu of [card] and picks the row titled [choice]. */
        fun pick(card: Int, choice: String) {
            activity.findViewById<View>(card)!!.performClick()
            // The application's shadow tracks popup windows, so the latest one is the menu the
            // card just opened.
            waitFor("menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
            val menu = viewsOf(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<android.widget.ListView>().single()
            // Items are matched through their PopupMenuItem text. If no item matches, first throws
            // and the test fails.
            val row = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as? PopupMenuItem)?.text == choice }
            // Fires the ListView's item click listener, as a tap on that row would.
            menu.performItemClick(null, row, 0)
        }
        waitFor("both rows") { titles() == listOf("New talk", "Old talk") }

        pick(R.id.sortCard, "Oldest first")
        waitFor("oldest first") { titles() == listOf("Old talk", "New talk") }

        // The picker opens on the last 14 days; confirming it keeps the recent recording only.
        pick(R.id.cardView, "Filter by date")
        // The date picker is shown from the first top-level fragment's child manager, so it is
        // looked up there rather than on the activity.
        val host = activity.supportFragmentManager.fragments.first().childFragmentManager
        // Waiting for isResumed makes sure the dialog exists before requireDialog is called.
        waitFor("date picker") { host.findFragmentByTag("recap date picker")?.isResumed == true }
        val picker = host.findFragmentByTag("recap date picker") as androidx.fragment.app.DialogFragment
        // Confirms the picker's default selection without changing it.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        waitFor("range applied") { titles() == listOf("New talk") }
    }

    /** The list rules: sort orders of the menu, query on title or bullet text, date range, day headers. */
    @Test
    fun sortSearchAndRangeRules() = runBlocking {
        // Milliseconds in one day. t0 and t0 + 1000 fall on the same day, while t0 + 3 days falls
        // on another.
        val day = 86_400_000L
        val t0 = 1_700_000_000_000
        val dao = app.recapDao
        app.withoutDemo()
        dao.insert(rec(t0, "Old favourite").copy(isFavorite = true))
        dao.insert(rec(t0 + 1000, "Same day"))
        dao.insert(rec(t0 + 3 * day, "Chat later").copy(chatConversation = "[]", bulletList = BulletsSummary(0, "budget talk", "en")))
        val prefs = app.dataStoreManager
        // The view model is built directly from the app's data store and DAO, so its flow is read
        // without any screen.
        val vm = HistoryViewModel(prefs, dao, app)
        // Waits for the first emission with one to three rows, skipping an initial empty list.
        suspend fun rows() = kotlinx.coroutines.withTimeout(10_000) { vm.historyFlow.first { it.size in 1..3 } }
        suspend fun titles(sort: String): List<String> {
            prefs.setString(prefs.sortPreferenceKey, sort)
            // Waiting for the preference flow to echo the new value makes sure the write is
            // visible before the history is read.
            kotlinx.coroutines.withTimeout(10_000) { prefs.sortPreferenceFlow.first { it == sort } }
            // The real sleep gives the history flow time to re-sort. Without it, first could
            // return the previous order.
            Thread.sleep(200)
            return rows().map { it.recording.title }
        }
        assertEquals(listOf("Chat later", "Same day", "Old favourite"), titles("BY_NEWEST"))
        assertEquals(listOf("Old favourite", "Same day", "Chat later"), titles("BY_OLDEST"))
        // The favourite comes first, and the rest follow newest first, so Chat later comes before
        // Same day.
        assertEquals(listOf("Old favourite", "Chat later", "Same day"), titles("BY_FAVORITE"))
        // The row with chatConversation set comes first, and the others follow newest first, which
        // here matches BY_NEWEST.
        assertEquals(listOf("Chat later", "Same day", "Old favourite"), titles("BY_HAS_CHAT"))
        // A day header only where the day changes (the first row gets none; the second shares its day).
        assertEquals(listOf(false, false, true), titles("BY_OLDEST").let { rows().map { it.header != null } })

        // The upper-case query matches Chat later only through its bullet text, budget talk, so
        // bullets are searched without regard to case.
        vm.searchQuery.value = "BUDGET"
        assertEquals(listOf("Chat later"), kotlinx.coroutines.withTimeout(10_000) { vm.historyFlow.first { it.size == 1 } }.map { it.recording.title })
        // Clearing the query keeps the next check about the range alone.
        vm.searchQuery.value = ""
        val zone = java.time.ZoneId.systemDefault()
        val start = java.time.Instant.ofEpochMilli(t0).atZone(zone)
        // The range runs from t0 to one day later in the system zone. It takes t0 and t0 + 1000
        // and leaves out t0 + 3 days.
        vm.recapRange.value = DateRange(start, start.plusDays(1))
        // The pair comes oldest first because the sort is still BY_OLDEST from the header check.
        assertEquals(listOf("Old favourite", "Same day"), kotlinx.coroutines.withTimeout(10_000) { vm.historyFlow.first { it.size == 2 } }.map { it.recording.title })
    }
}
