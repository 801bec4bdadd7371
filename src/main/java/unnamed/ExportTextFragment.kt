/*
 * Bottom sheet that shows one recording's text export, sharing HomeViewModel with its parent
 * fragment. onCreate reads the recording id and export type from arguments, starts loading the
 * recording and stores the type in the view model, or dismisses when no id is given. onViewCreated
 * mirrors two view-model flags into switches and writes switch changes back. It also wires the
 * copy and share buttons and collects three view-model streams into the pager, recycler and
 * progress bar.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ExportTextFragment : BaseBottomSheetFragment(4) {
    private val binding: FragmentExportTextBinding by viewBinding { FragmentExportTextBinding.bind(it) }
    override fun getScreenName(): String = ExportTextFragment::class.java.simpleName
    /**
     * Using requireParentFragment as owner scopes the view model to the parent fragment, so this
     * sheet and its parent see the same state.
     */
    val viewModel: HomeViewModel by viewModels(::requireParentFragment)
    /**
     * Null only when there are no arguments; if arguments exist without the key, getLong yields 0
     * rather than null.
     */
    private val ids by lazy { arguments?.getLong("recordingId") }
    val exportType by lazy {
        val exportTypeName = arguments?.getString("exportType")
        // Throws when the argument is missing or names no ExportType constant. It is evaluated
        // lazily, first in onCreate when an id is present.
        ExportType.values().find { it.name == exportTypeName }!!
    }
    private val listAdapter by lazy { ExportListAdapter() }
    private val bindingDelegates by lazy { ExportBindingDelegates(this) }

    /**
     * Only transcriptions use the two view-model flags; the Boolean casts throw if either flag is
     * null. Summary and bullets ignore them.
     */
    suspend fun getExportText(recording: Recording): String? = when (exportType) {
        ExportType.TRANSCRIPTION -> recording.getTextTranscription(
            viewModel.schedulerCache.value as Boolean,
            viewModel.keepSourceTz.value as Boolean,
            transcriptionFormat(requireContext()),
        )
        ExportType.SUMMARY -> recording.getSummaryTranscription()
        ExportType.BULLETS -> recording.getBulletsTranscription()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val homeViewModel = viewModel
        val id = ids
        if (id != null) {
            homeViewModel.viewModelScope.launch { homeViewModel.loadRecording(id) }
            viewModel.exportType.value = exportType
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentExportTextCopy = binding
        val viewModel0 = viewModel
        val schedulerCache0 = viewModel0.schedulerCache
        // The switches are seeded from the current flags before bindCheckedChange is called below,
        // so these initial values are in place before its listeners are attached.
        val acceptCategories0 = schedulerCache0.value as Boolean
        fragmentExportTextCopy.switchA.isChecked = acceptCategories0
        val viewModel1 = viewModel
        val keepSourceTz0 = viewModel1.keepSourceTz
        val replaceHeaders0 = keepSourceTz0.value as Boolean
        fragmentExportTextCopy.switchB.isChecked = replaceHeaders0
        bindCheckedChange(fragmentExportTextCopy.switchA, viewLifecycleOwner) { isOn ->
            viewModel.schedulerCache.value = isOn
        }
        bindCheckedChange(fragmentExportTextCopy.switchB, viewLifecycleOwner) { isOn ->
            viewModel.keepSourceTz.value = isOn
        }
        fragmentExportTextCopy.copyButton.setOnClickListener {
            val appContext = requireContext().applicationContext
            viewModel.copy(appContext)
        }
        fragmentExportTextCopy.pager.adapter = listAdapter
        fragmentExportTextCopy.recycler.adapter = bindingDelegates
        // Without an item animator, list updates apply without RecyclerView's default change
        // animations.
        fragmentExportTextCopy.recycler.itemAnimator = null
        fragmentExportTextCopy.shareButton.setOnClickListener {
            val appContext = requireContext().applicationContext
            viewModel.share(appContext)
        }
        collectIn(this, viewModel.firstPage) {
            // A null first page hides the pager but is still passed to the adapter.
            fragmentExportTextCopy.pager.isVisible = it != null
            listAdapter.submitList(it)
        }
        collectIn(this, viewModel.firstLoading) {
            bindingDelegates.submitList(it)
        }
        collectIn(this, viewModel.secondPage) {
            // The progress bar stays visible while secondPage is null and hides once it holds a
            // value.
            fragmentExportTextCopy.progressBar.isVisible = it == null
        }
    }

    companion object
}
