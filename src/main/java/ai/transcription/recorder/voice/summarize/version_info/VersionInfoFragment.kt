/*
 * Shows the entries of VersionItem twice over: a main list that repeats every entry nine times and
 * auto-scrolls to its end, and a secondary list of each entry's detail. Layout of the main list is
 * frozen on creation and released, together with a smooth scroll to the last position, by a block
 * scheduled after 500 ms. The back button pops the parent back stack, and the update button is
 * handed to ClickDispatcher with this fragment.
 */
package ai.transcription.recorder.voice.summarize.version_info

import ai.transcription.recorder.voice.summarize.databinding.FragmentVersionInfoBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import unnamed.ArrayItemAdapter
import unnamed.ClickDispatcher
import unnamed.InjectableFragment
import unnamed.MultiViewAdapter
import unnamed.VersionItem
import unnamed.launchAfter
import unnamed.viewBinding

@SuppressLint("DiscouragedApi")
class VersionInfoFragment : InjectableFragment(16) {

    private val itemAdapter by lazy {
        ArrayItemAdapter()
    }

    private val binding by viewBinding(FragmentVersionInfoBinding::bind)

    override fun getFragmentName(): String = "VersionInfoFragment"

    private val secondaryItems by lazy {
        VersionItem.values().map { it.detail }
    }

    /**
     * Needs a context, so it must be first read once the fragment is attached, as onViewCreated
     * does.
     */
    val items: List<Any> by lazy {
        VersionItem.values().map { it.asItem(requireContext()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            // Nine copies of the items, each step prepending one more copy.
            val list1 = items + items
            val list2 = items + list1
            val list3 = items + list2
            val list4 = items + list3
            val list5 = items + list4
            val list6 = items + list5
            val list7 = items + list6
            val concat = items + list7

            recyclerView.run {
                itemAdapter.setItems(concat)
                this.adapter = itemAdapter
            }

            // This block is scheduled before suppressLayout(true) below, but the 500 ms wait means
            // it runs after it. It undoes that freeze and then scrolls to index 9n−1 for n entries
            // (for example 44 with five entries).
            viewLifecycleOwner.launchAfter(500L) {
                binding.recyclerView.suppressLayout(false)
                binding.recyclerView.smoothScrollToPosition(concat.lastIndex)
            }

            recyclerView.suppressLayout(true)

            button.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            updateButton.setOnClickListener(ClickDispatcher(this@VersionInfoFragment, 25))

            // Gets one detail per VersionItem, in the same order as values().
            secondaryRecyclerView.adapter = MultiViewAdapter(MultiViewAdapter.DIFF_CALLBACK, 2).apply {
                setItems(secondaryItems)
            }
        }
    }

    companion object {
        /** The binding delegate's property, read by the update button's hub (ClickDispatcher#25). */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(VersionInfoFragment::binding)

        /**
         * Shuffles the array that values() returned and takes its first element, giving a random
         * entry. It throws if there are no entries.
         */
        @JvmStatic
        fun randomVersion(): VersionItem =
            VersionItem.values()
                .apply { shuffle() }
                .first()
    }
}
