/*
 * Shows the recording history grid and connects its search box, sort card, import controls and
 * buttons to an activity-scoped HistoryViewModel. In onViewCreated it sets the column count,
 * attaches the adapter and restores the search text. It then subscribes the binding to the view
 * model's loading, empty, query, history, import and toast flows through collectOnLifecycle. Typed
 * search text passes through a debounced observer before it reaches FragmentCollector. Because the
 * view model belongs to the activity, the query and history outlive this fragment's view.
 */
package ai.transcription.recorder.voice.summarize.collection

import ai.transcription.recorder.voice.summarize.databinding.FragmentCollectionBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import unnamed.AppLogger
import unnamed.BindingCollector
import unnamed.BindingStateCollector
import unnamed.ClearSearchAction
import unnamed.CollectionClickListener
import unnamed.CollectionLaunchCoroutine
import unnamed.DebounceAction
import unnamed.DebounceHolder
import unnamed.FragmentCollector
import unnamed.HistoryViewModel
import unnamed.InjectableFragment
import unnamed.PreferencesStore
import unnamed.RecapDao
import unnamed.RecordingAdapter
import unnamed.RecyclerCallback
import unnamed.RecyclerViewNoOpCallback
import unnamed.SearchTextAction
import unnamed.SwitchInvoker
import unnamed.collectOnLifecycle
import unnamed.isTabletOrFolded
import unnamed.launchCollection
import unnamed.moreOnClearIconCallbacks
import unnamed.observeTextChanges
import unnamed.onSearchIconTintChange
import unnamed.slideRight
import unnamed.viewBinding
import unnamed.viewHolder

class CollectionFragment : InjectableFragment(4) {
    lateinit var preferences: PreferencesStore

    lateinit var recapDao: RecapDao
    val screenName: String = "CollectionFragment"
    override fun getFragmentName(): String = screenName
    val binding by viewBinding(FragmentCollectionBinding::bind)

    /**
     * Shared with every other fragment in the same activity that asks activityViewModels for a
     * HistoryViewModel, so they all read one search query and one history.
     */
    val viewModel: HistoryViewModel by activityViewModels()

    /**
     * Built on first read, which is the adapter assignment in onViewCreated; the lazy belongs to
     * the fragment, so a recreated view gets the same adapter instance back.
     */
    private val adapter by lazy(SwitchInvoker(this, 6))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the layout gives rvRecordings a GridLayoutManager, or the cast throws; two
        // columns on tablet or folded screens, one otherwise.
        with(binding) {
            (rvRecordings.layoutManager as GridLayoutManager).spanCount =
                if (isTabletOrFolded(this@CollectionFragment)) {
                    2
                } else 1
            rvRecordings.adapter = adapter as RecordingAdapter
            viewHolder(
                rvRecordings,
                viewLifecycleOwner,
                RecyclerCallback(2, rvRecordings, SwitchInvoker(this, 5)),
                RecyclerViewNoOpCallback()
            )

            // Puts the shared query back into the box, so a recreated view shows the search that
            // is already in effect.
            etSearch.setText(viewModel.searchQuery.value)
            btSearch.setOnClickListener(CollectionClickListener(this@CollectionFragment, 2))

            slideRight(
                viewLifecycleOwner,
                binding.rvRecordings,
                binding.meetingRecordBtn.root,
                binding.importAudioBtn.root
            )
            collectOnLifecycle(this@CollectionFragment, viewModel.loadingState, BindingStateCollector(this, 1))
            collectOnLifecycle(this@CollectionFragment, viewModel.emptyState, BindingStateCollector(this, 2))
            etSearch.onSearchIconTintChange(
                viewLifecycleOwner,
                SearchTextAction(1, this@CollectionFragment, etSearch)
            )
            etSearch.moreOnClearIconCallbacks(
                viewLifecycleOwner,
                ClearSearchAction(this, this@CollectionFragment, etSearch)
            )
            collectOnLifecycle(
                this@CollectionFragment,
                viewModel.searchQuery,
                BindingCollector(this, this@CollectionFragment)
            )

            // Search text changes are debounced; the holder keeps the pending state between changes
            val lifecycleOwner = viewLifecycleOwner
            val onQueryChanged = FragmentCollector(this@CollectionFragment, 0)
            // Only an exception thrown while registering the text observer is caught here; it is
            // logged, and the subscriptions below are still set up.
            try {
                // A new holder for each view creation, so no pending debounce state carries over
                // from an earlier view.
                val debounceHolder = DebounceHolder()
                etSearch.observeTextChanges(
                    lifecycleOwner,
                    DebounceAction(debounceHolder, lifecycleOwner, onQueryChanged, 3)
                )
            } catch (e: Exception) {
                AppLogger.d(e, "Error in onTextChangedDebounced")
            }

            collectOnLifecycle(
                this@CollectionFragment,
                viewModel.historyFlow,
                BindingCollector(this@CollectionFragment, this)
            )
            collectOnLifecycle(this@CollectionFragment, viewModel.isImportingAudio, BindingStateCollector(this, 0))
            collectOnLifecycle(
                this@CollectionFragment,
                viewModel.toastFlow,
                FragmentCollector(this@CollectionFragment, 10)
            )
            sortCard.setOnClickListener(CollectionClickListener(this@CollectionFragment, 0))
            cardView.setOnClickListener(CollectionClickListener(this@CollectionFragment, 1))
        }
        // Runs once per onViewCreated, after every collector above is registered.
        launchCollection(this, CollectionLaunchCoroutine(this, null))
    }

    companion object {
        /** The binding property, as the Java handlers read it. */
        @JvmField
        val bindingPropertyRefs: Array<kotlin.reflect.KProperty<*>> = arrayOf(CollectionFragment::binding)

        /**
         * The same array object as bindingPropertyRefs, not a copy.
         */
        @JvmField
        val PROPERTIES = bindingPropertyRefs
    }
}
