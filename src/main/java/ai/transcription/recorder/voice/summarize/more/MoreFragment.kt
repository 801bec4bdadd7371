/*
 * Menu screen built on a RecyclerView. Rows given to setRows are held in a state flow, which a
 * MoreStateCollector collects while the fragment is started, and a second collector watches the
 * shared app state from the hidden version label's scope. The adapter and header rows are built
 * lazily on first access.
 */
package ai.transcription.recorder.voice.summarize.more

import ai.transcription.recorder.voice.summarize.databinding.FragmentMoreBinding
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppState
import unnamed.InjectableFragment
import unnamed.FragmentClickListener
import unnamed.FragmentLongClickListener
import unnamed.MoreAdapter
import unnamed.MoreInitializer
import unnamed.MoreStateCollector
import unnamed.collectWhenStarted
import unnamed.viewBinding

class MoreFragment : InjectableFragment(6) {
    private val binding by viewBinding(FragmentMoreBinding::bind)

    @JvmField
    val fragmentTag: String = "MoreFragment"
    override fun getFragmentName(): String = fragmentTag

    val adapter: MoreAdapter by lazy(MoreInitializer(this, 1))
    val headerAdapter: List<Any> by lazy(MoreInitializer(this, 0))
    /**
     * Starts empty, so the first collection receives an empty list before any rows are set.
     */
    val flow = MutableStateFlow(emptyList<Any>())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // With no item animator, list updates replace rows without change animations.
        binding.recyclerView.itemAnimator = null

        collectWhenStarted(flow, MoreStateCollector(this, 1))

        with(binding) {
            backButton.setOnClickListener(FragmentClickListener(this@MoreFragment, 11))

            with(versionText) {
                // The label starts hidden; anything that shows it must do so later, for example
                // from the app-state collector below.
                visibility = View.GONE
                text = "5800 (5.8.0)"

                collectWhenStarted(AppState.stateFlow, MoreStateCollector(this@MoreFragment, 0))
            }

            // Long-pressing anywhere on the root view goes to its own listener, separate from the
            // back button's.
            root.setOnLongClickListener(FragmentLongClickListener(this@MoreFragment, 2))
        }
    }

    /** Sets the rows to show (the flow collected into the adapter). */
    fun setRows(rows: List<Any>) {
        // A StateFlow skips values equal to the current one, so setting an identical list triggers
        // no new collection.
        flow.value = rows
    }

    /** Shows [rows] in the menu list. */
    fun showItems(rows: List<*>) = adapter.submitList(rows.filterNotNull())

    companion object {
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf<kotlin.reflect.KProperty<*>>(MoreFragment::binding)
    }
}
