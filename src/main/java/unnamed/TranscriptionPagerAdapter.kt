/*
 * Supplies the transcript screen's three pages to ViewPager2, with stable ids tied to one
 * recording. Position 2, and any higher position, gives a SearchFragment.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The transcript screen's pages for the recording [created]: 0 transcript, 1 summary, 2 bullet
 * points. The page ids include [created], so a new recording rebuilds the pages.
 */
class TranscriptionPagerAdapter(private val created: Long, fragment: TranscriptionFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = PAGES

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TranscriptionTextFragment()
        1 -> SummaryFragment()
        else -> SearchFragment()
    }

    /**
     * For example, created 1000 gives the ids 3000, 3001 and 3002.
     */
    override fun getItemId(position: Int): Long = created * PAGES + position

    /**
     * The quotient recovers the recording, so the ids of another recording's pages report absent
     * and those fragments are dropped.
     */
    override fun containsItem(itemId: Long): Boolean = itemId / PAGES == created && itemId % PAGES in 0 until PAGES

    companion object {
        const val PAGES = 3
    }
}
