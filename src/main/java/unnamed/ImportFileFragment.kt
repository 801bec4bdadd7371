/*
 * A bottom sheet for choosing and importing an audio file, sharing an activity-scoped
 * RecapViewModel. When the view is created, it binds the view model's events, file name, import
 * status and progress flows, plus the option group, to handlers tied to the view lifecycle, and it
 * sets click listeners on the card and buttons. When the document picker returns, it stores the
 * uri, looks up the display name through the content resolver and publishes it as the file name.
 * Any other result shows a message, and cancelling the sheet launches a background view model
 * task.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View

import androidx.fragment.app.activityViewModels

import com.google.android.material.card.MaterialCardView

class ImportFileFragment : BaseBottomSheetFragment(5) {

    private val binding by viewBinding(FragmentImportFileBinding::bind)
    val viewModel by activityViewModels<RecapViewModel>()
    val className: String = ImportFileFragment::class.java.simpleName
    override fun getScreenName(): String = className

    /**
     * The adapter is created on first access, which happens when the recycler view is set up in
     * onViewCreated.
     */
    @JvmField
    val adapter = lazy(ImportFileAdapterFactory(this, 0))

    /**
     * Only picker results carrying this code are treated as a chosen file.
     */
    private val requestCode = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter.value as RecordingDetailsAdapter
        // With no item animator, list updates are applied without change animations.
        binding.recyclerView.itemAnimator = null

        collectWithLifecycle(this, viewModel.events, TranscribeResultHandler(this, 2))
        collectWithLifecycle(this, viewModel.fileName, UiCallbackAdapter(binding, 17))
        collectWithLifecycle(this, viewModel.importStatus, TranscribeResultHandler(this, 3))
        binding.optionsGroup.bindWithLifecycle(viewLifecycleOwner, ImportFileBindingCallback(binding, this, 0))
        collectWithLifecycle(this, viewModel.progress, ImportFileBindingCallback(binding, this, 1))

        binding.card.root.setOnClickListener(
            ImportFileClickListener(
                this,
                1
            )
        )
        binding.closeButton.setOnClickListener(ImportFileClickListener(this, 2))
        binding.selectButton.setOnClickListener(ImportFileClickListener(this, 3))
        binding.actionButton.setOnClickListener(ImportFileClickListener(
            this,
            0
        ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        var displayName: String? = null
        // A different request code, a cancelled picker or a result without data all fall through
        // to the message at the end.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (resultData?.data != null) {
                val uri: Uri? = resultData.data
                // The uri is stored before the name lookup, so it is kept even when the lookup
                // fails.
                viewModel.fileUri.value = uri

                if (uri != null) {
                    val resolver = viewModel.context.contentResolver
                    var cursor: Cursor? = null
                    try {
                        cursor = resolver
                            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        // Only the first row's display-name column is read; a null cursor throws
                        // here and is caught below, leaving the name null.
                        if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                            displayName = cursor.getString(0)
                        }
                    } catch (e: Exception) {
                        Log.w("DocumentFile", "Failed query: $e")
                    } finally {
                        cursor?.close()
                    }
                }

                // This can publish null when the query failed or returned no name.
                viewModel.fileName.value = displayName
                return
            }
        }
        showMessage(this, 2132017326, true)
    }

    override fun onCancel(dialog: DialogInterface) {
        CoreHelpers.launchInBackground(ViewModelTask(viewModel, 29), null)
    }

    companion object {
        /** Property metadata the Java handlers read. */
        @JvmField
        val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>()

        @JvmStatic
        fun showMessage(fragment: ImportFileFragment, message: Int?, flag: Boolean) {
            CoreHelpers.launchInBackground(ShowMessageCoroutine(flag, fragment, message, null), null)
        }
    }
}
