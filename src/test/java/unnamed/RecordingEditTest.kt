/*
 * Tests the edit sheet. openEditSheet inserts a recording dated a day ahead, so it is the
 * collection's first row. It then taps that row's action button and waits for the sheet to show
 * the stored title. One test renames the recording and checks that the other fields stay as
 * inserted. The other picks a language from the sheet's list and checks that the title is kept.
 * Both read the result back from the DAO by the recording's created key.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The edit sheet, opened from a recording's row in the collection, saves a new title or language. */
@RunWith(RobolectricTestRunner::class)
class RecordingEditTest {
    private val app = RuntimeEnvironment.getApplication() as RecapApp
    private val created = System.currentTimeMillis() + 86_400_000L // listed above the seeded demo

    private fun waitUntil(what: String, cond: () -> Boolean) = waitFor(what, 10_000, 10, cond)

    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder {
        // Each poll lays the list out, since holders are bound only on layout, until position 0
        // exists.
        waitUntil("rows") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!
    }

    private fun stored() = runBlocking { app.recapDao.getRecording(created) }

    /** Taps the edit button of the recording's row and waits until the sheet shows its title. */
    private fun openEditSheet(): RecordingEditFragment {
        runBlocking {
            // The row is inserted before the activity starts. Because created is a day ahead, the
            // row sorts to position 0.
            app.recapDao.insert(AndroidRecording(created = created, title = "Old title", fileLocation = "/x.m4a", fileName = "x.m4a",
                fileSize = 10, quality = 96000, duration = 1000, language = "en", numberOfSpeakers = 2))
        }
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "COLLECTION_DESTINATION")
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val host = nav.get().supportFragmentManager.fragments.first() as NavHostFragment
        val collection = host.childFragmentManager.primaryNavigationFragment as CollectionFragment
        // RecordingItemBinding on the first row reaches its action button. Its tap shows the edit
        // sheet under the tag RecordingEditFragment.
        RecordingItemBinding.bind(firstRow(collection.binding.rvRecordings).itemView).recordingActionButton.root.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = collection.childFragmentManager.findFragmentByTag("RecordingEditFragment") as RecordingEditFragment
        // Waiting for the title makes sure the sheet has loaded the stored row before the test
        // edits anything.
        waitUntil("loaded") { sheet.binding.tvName.text.toString() == "Old title" }
        return sheet
    }

    @Test
    fun renamingARecordingStoresTheNewTitle() {
        val sheet = openEditSheet()
        sheet.binding.et.setText("New title")
        sheet.binding.tvDone.performClick()
        // Only the title may change. Language and speaker count must keep the inserted en and 2.
        waitUntil("saved") { stored()?.title == "New title" }
        assertEquals("en", stored()?.language)
        assertEquals(2, stored()?.numberOfSpeakers)
        // Either state counts as closed, because the dismissal can still be in progress when
        // polled.
        waitUntil("closed") { sheet.isRemoving || !sheet.isAdded }
    }

    @Test
    fun aPickedLanguageIsSavedWithTheTitleKept() {
        val sheet = openEditSheet()
        val tags = sheet.binding.rvTag
        // Here firstRow serves to wait until the tag list has bound its rows.
        firstRow(tags)
        val row = tags.findViewHolderForAdapterPosition(1) as RecordingDetailsAdapter.Holder
        // The expected tag is read from the adapter's item at position 1, the same row that is
        // tapped, so the check does not depend on which locale sits there.
        val picked = ((tags.adapter as RecordingDetailsAdapter).currentList[1] as RecordingDetail).locale.toLanguageTag()
        row.row.performClick()
        sheet.binding.tvDone.performClick()
        waitUntil("saved") { stored()?.language == picked }
        assertEquals("Old title", stored()?.title)
    }
}
