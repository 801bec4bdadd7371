/*
 * Checks the language pickers against the stored preferences. detailsSheet opens the
 * recording-details sheet from a recording's bullets tab. rows waits until its list shows an
 * expected first row, and read takes the current value of a PreferencesStore flow. The tests
 * search, star and pick rows and move the speaker slider, then poll the store until the writes
 * show up. The last test does the same for the voice-input language list and its apply button.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.lifecycle.ViewModelProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The recording-details sheet stores the chosen spoken language and the favourites, and takes a speaker count. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication() as RecapApp
    private val store get() = app.dataStoreManager

    /** AndroidX keeps the first test's Application in a static factory; each test starts from its own. */
    @Before
    fun forgetEarlierApplication() {
        val factory = ViewModelProvider.AndroidViewModelFactory::class.java
        // Every static field whose type is the factory class itself is made accessible and set to
        // null, so the next lookup builds a factory for the current Application.
        factory.declaredFields.filter { it.type == factory && java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }

    private fun waitUntil(what: String, cond: () -> Boolean) = waitFor(what, 10_000, 10, cond)

    /** Opened as the app does: a recording without bullet points offers the spoken-language dialog on its bullets tab. */
    private fun detailsSheet(): RecordingDetailsFragment {
        // The recording is app.teamSync() with bulletList set to null. The language button is
        // awaited on the third tab, index 2.
        val activity = app.openFromList(app.teamSync().copy(bulletList = null))
        waitUntil("tabs") { activity.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 3 }
        activity.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        waitUntil("language button") { activity.findViewById<View>(R.id.openSpokenLanguageDialog)?.isShown == true }
        activity.findViewById<View>(R.id.openSpokenLanguageDialog)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The search is depth-first. The tag is looked up in this manager, then in each fragment's
        // child manager in order, and the first match is returned.
        fun FragmentManager.sheet(): Fragment? = findFragmentByTag("RecordingDetailsFragment") ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.sheet() }
        return activity.supportFragmentManager.sheet() as RecordingDetailsFragment
    }

    private fun rows(sheet: RecordingDetailsFragment, first: String): List<RecordingDetail> {
        val list = sheet.binding.recyclerView
        waitUntil("rows") {
            // A RecyclerView binds view holders only on layout, so each poll measures it and lays
            // it out at 1080×1920 before reading the first row's name.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(0) as? RecordingDetailsAdapter.Holder)?.name?.text == first
        }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as RecordingDetailsAdapter).currentList as List<RecordingDetail>
    }

    /**
     * Takes the first value of the chosen flow and turns null into an empty string, so an unset
     * key reads as empty.
     */
    private fun read(key: (PreferencesStore) -> kotlinx.coroutines.flow.Flow<String?>) = runBlocking { key(store).first().orEmpty() }

    @Test
    fun pickingALanguageAndAFavouriteIsStored() {
        val sheet = detailsSheet()
        sheet.binding.inputEditText.setText("Deutsch")
        rows(sheet, "Deutsch")
        val holder = sheet.binding.recyclerView.findViewHolderForAdapterPosition(0) as RecordingDetailsAdapter.Holder
        // The star is tapped before the row. Both the favourite and the selection end up stored as
        // the code de.
        holder.star.performClick()
        holder.row.performClick()
        // Setting the slider value updates both the label beside it and the view model's
        // speakerCount.
        sheet.binding.slider.value = 3f
        waitUntil("stored") { read { it.recordingDetailsFavoritesFlow }.isNotEmpty() && read { it.selectedTranscriptionLanguage }.isNotEmpty() }
        assertEquals("de", read { it.selectedTranscriptionLanguage })
        assertEquals("de", read { it.recordingDetailsFavoritesFlow })
        assertEquals("3", sheet.binding.sliderValueText.text.toString())
        assertEquals(3, sheet.viewModel.speakerCount.value)
    }

    @Test
    fun chosenThenFavouritesComeFirstSearchFiltersAndAStarAgainRemoves() {
        // These writes are not awaited, so the test polls until both presets read back before the
        // sheet opens.
        store.setString(store.recordingDetailsFavoritesKey, "fr-FR")
        store.setString(store.selectedTranscriptionLanguageKey, "it-IT")
        waitUntil("preset") { read { it.selectedTranscriptionLanguage } == "it-IT" && read { it.recordingDetailsFavoritesFlow } == "fr-FR" }
        val sheet = detailsSheet()
        val sorted = rows(sheet, "Italiano (Italia)")
        // The current selection, it-IT, sorts first, then the favourite fr-FR, then rows that are
        // neither.
        assertEquals(listOf("it-IT", "fr-FR"), sorted.take(2).map { it.locale.toLanguageTag() })
        assertTrue(sorted[0].isCurrentSelection && sorted[1].isFavorite && !sorted[2].isFavorite)

        (sheet.binding.recyclerView.findViewHolderForAdapterPosition(1) as RecordingDetailsAdapter.Holder).star.performClick()
        waitUntil("unstarred") { read { it.recordingDetailsFavoritesFlow }.isEmpty() }

        sheet.binding.inputEditText.setText("Deutsch")
        val found = rows(sheet, "Deutsch")
        assertTrue(found.isNotEmpty() && found.all { it.locale.language == "de" })
        sheet.binding.slider.value = 0f
        // A count of zero is shown as the auto_value_zero string rather than a number.
        assertEquals(sheet.getString(R.string.auto_value_zero), sheet.binding.sliderValueText.text.toString())
    }

    @Test
    fun voiceInputLanguageListStoresItsFavouriteAndChoice() {
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "COLLECTION_DESTINATION")
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val screen = LanguageListFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        nav.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = LanguageListBinding.bind(screen.requireView())
        binding.searchField.setText("Deutsch")
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        val firstRow = { screen.list?.findViewHolderForAdapterPosition(0)?.itemView as android.view.ViewGroup? }
        // Each poll lays the whole screen out with exact 1080×1920 specs. It then checks that
        // child 0 of the first row, its label, shows the searched name.
        waitUntil("rows") {
            binding.root.measure(exactly(1080), exactly(1920)); binding.root.layout(0, 0, 1080, 1920)
            (firstRow()?.getChildAt(0) as android.widget.TextView?)?.text == "Deutsch"
        }
        // Child 1 of the row is tapped first, then the row itself, then apply. The expected values
        // show that these store both the voice-input favourite and the Google voice language as
        // de.
        firstRow()!!.getChildAt(1).performClick()
        firstRow()!!.performClick()
        binding.btnApply.performClick()
        waitUntil("stored") { read { it.voiceInputFavoritesFlow } == "de" && read { it.googleVoiceLanguageFlow } == "de" }
    }
}
