/*
 * A bottom-sheet fragment that connects its view binding to RecapViewModel when the view is
 * created. It collects the view model's state, canClear and editedTags flows on the view
 * lifecycle. It sends click, text-change, editor-action and focus events from tvName, et, btBack,
 * ivClear and tvDone to callback objects. It attaches the adapter held by transcriptFlow to rvTag.
 * When recordingId is non-null, it launches LoadRecordingBlock in the view model's scope.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RecordingEditFragment : BaseBottomSheetFragment(3) {
    lateinit var dependency: EditDependency
    @JvmField
    val bindingDelegate = viewBinding(FragmentRecordingEditBinding::bind)
    val binding by bindingDelegate
    val viewModel: RecapViewModel by viewModels()
    private val tag = RecordingEditFragment::class.java.simpleName
    /**
     * Computed once, on first read; a null value skips the load at the end of onViewCreated.
     */
    private val recordingId: Long? by lazy(RecordingEditInitializer(this, 0))
    private val recordingKey = "recordingKey"
    private val lazyResult by lazy(RecordingEditInitializer<Any?>(this, 2))

    /** The language list adapter, as the Java handlers read it. */
    @JvmField
    val transcriptFlow: Lazy<Any?> = lazy { lazyResult }

    /**
     * The screen name is the class's simple name.
     */
    override fun getScreenName(): String = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_NOTHING stops the dialog window from resizing or panning when the keyboard opens;
        // if there is no dialog, nothing happens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        with(binding) {
            collectOnLifecycle(
                DerivedFlow(viewModel.state, 3),
                EditBindingCallback(this@with, this@RecordingEditFragment, 0)
            )
            tvName.bindClick(viewLifecycleOwner, EditBindingCallback(this@with, this@RecordingEditFragment, 1))
            et.bindTextChanges(viewLifecycleOwner, EditFragmentCallback(this@RecordingEditFragment, 1))
            et.bindEditorAction(viewLifecycleOwner, EditViewCallback(0, this@with, this@RecordingEditFragment))
            et.bindFocusChanges(viewLifecycleOwner, EditTextCallback(et, 0))
            collectOnLifecycle(viewModel.canClear, EditFragmentCallback(this@RecordingEditFragment, 2))
            btBack.setOnClickListener(EditClickListener(this@RecordingEditFragment, 0))
            ivClear.setOnClickListener(EditClickListener(this@RecordingEditFragment, 1))
            tvDone.setOnClickListener(EditClickListener(this@RecordingEditFragment, 2))
            rvTag.adapter = transcriptFlow.value as RecordingDetailsAdapter
            rvTag.adapt(
                viewLifecycleOwner,
                EditViewCallback(2, rvTag, null),
                TagListOptions()
            )
            collectOnLifecycle(viewModel.editedTags, BindingCollector(this@with, 9))
            // The load runs in viewModelScope, so it lasts as long as the view model rather than
            // the view.
            recordingId?.let {
                val recapViewModel = viewModel
                recapViewModel.viewModelScope.launch(block = LoadRecordingBlock(recapViewModel, it, null))
            }
        }
    }

    companion object {
        /**
         * Holds the property reference for binding, the property backed by bindingDelegate.
         */
        @JvmField
        val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>(RecordingEditFragment::binding)
    }
}
