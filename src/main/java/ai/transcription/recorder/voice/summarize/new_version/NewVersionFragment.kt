/*
 * Screen that introduces a new version with two lists. The main grid's adapter shows the view
 * model's items combined with the shared app state, and a second list shows the lazily built
 * string items through a FeatureListAdapter. Collection of the combined flow is bound to the view
 * lifecycle, so it stops when the view is destroyed.
 */
package ai.transcription.recorder.voice.summarize.new_version

import ai.transcription.recorder.voice.summarize.databinding.FragmentNewVersionBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppState
import unnamed.InjectableFragment
import unnamed.FeatureListAdapter
import unnamed.FragmentClickListener
import unnamed.FragmentInitializer
import unnamed.MainViewModel
import unnamed.NewVersionAdapter
import unnamed.NewVersionStateCollector
import unnamed.PreferencesStore
import unnamed.SimpleClickListener
import unnamed.StaticInitializer
import unnamed.isLandscape
import unnamed.viewBinding

class NewVersionFragment : InjectableFragment(7) {
    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStoreManager: PreferencesStore

    private val binding by viewBinding(FragmentNewVersionBinding::bind)

    private val viewModel by activityViewModels<MainViewModel>()

    private val listAdapter: NewVersionAdapter by lazy(StaticInitializer(9))

    val fragmentTag: String = "NewVersionFragment"
    override fun getFragmentName(): String = fragmentTag

    private val items: List<String> by lazy(FragmentInitializer(this, 17))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            optionalView.visibility = View.GONE
            recyclerView.adapter = listAdapter

            // The layout must declare a GridLayoutManager on this RecyclerView; any other manager
            // makes this cast throw.
            with(recyclerView.layoutManager as GridLayoutManager) {
                // One column in portrait and two in landscape, set on each view creation so
                // rotation recomputes it.
                spanCount = if (isLandscape()) 2 else 1
            }

            // combine waits until both flows have emitted once, then emits a new pair whenever
            // either changes. For example, an app-state change alone re-sends the latest items
            // with the new state.
            combine(viewModel.itemsState, AppState.stateFlow) { items, isInReRecap -> items to isInReRecap }
                .onEach(NewVersionStateCollector(this, this@NewVersionFragment, null))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            actionButton.setOnClickListener(SimpleClickListener(1))

            backButton.setOnClickListener(FragmentClickListener(this@NewVersionFragment, 12))

            versionText.text = getString(2132017625, "4.5")

            val bf = FeatureListAdapter(
                FeatureListAdapter.DIFF_CALLBACK, 1
            )
            // The first access to items runs its lazy initializer here, during view creation.
            bf.submit(items)
            listRecyclerView.adapter = bf
        }
    }

    companion object {
        /** The binding delegate's property, read by the close button's hub (ClickDispatcher#12). */
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(NewVersionFragment::binding)
    }
}
