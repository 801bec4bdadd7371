/*
 * Helpers for the export sheet: extensions that reach its activity, context and view model,
 * progress bookkeeping, file sharing, and the coroutine bodies and list adapters behind its format
 * buttons. A format row first writes the chosen format into the view model, then starts the export
 * through a click listener. Each coroutine class runs one target: clipboard, share dialog,
 * TXT/Word file, or JSON. File exports end in shareFile, which turns the file into a content URI
 * and opens a chooser. Text exports read the sheet's export text and close the sheet after handing
 * it on.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.launch

fun ExportTextFragment.hostActivity(): FragmentActivity = requireActivity()

fun ExportTextFragment.hostContext(): Context = requireContext()

/**
 * Allows dismissal after the state has been saved, so an export that finishes late closes the
 * sheet without throwing. The pending state is lost in that case.
 */
fun ExportTextFragment.closeSheet() = dismissAllowingStateLoss()

/** Reloads the recording shown, after an export changed its files. */
fun ExportTextFragment.refresh() {
    // With no recording loaded there is nothing to reload. The creation time is the value passed
    // to loadRecording as the id.
    val id = viewModel.recording.value?.created ?: return
    // Launched in the fragment's lifecycle scope, so the reload is cancelled if the fragment is
    // destroyed first.
    lifecycleScope.launch { viewModel.loadRecording(id) }
}

/** The speaker prefix used in exported transcripts. */
fun transcriptionFormat(context: Context): String = StringUtils.speakerName(context)

/** Calls [onChange] on each check change of [button] while [owner] lives. */
fun bindCheckedChange(button: CompoundButton, owner: LifecycleOwner, onChange: (Boolean) -> Unit) {
    // A button holds one listener, so this replaces any earlier one.
    button.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Removes the listener when the owner is destroyed, so the button stops calling back into
        // code tied to that owner.
        override fun onDestroy(owner: LifecycleOwner) = button.setOnCheckedChangeListener(null)
    })
}

/** Runs [block] between [onStart] (called with true) and its end (called with false). */
suspend fun <T> runWithProgress(onStart: (Boolean) -> Unit, block: suspend () -> T): T {
    // If onStart throws, block never runs and the closing call with false is not made.
    onStart(true)
    try {
        return block()
    } finally {
        // Runs after success, failure and cancellation alike, so the started state is always
        // ended. The result or the exception of block still reaches the caller.
        onStart(false)
    }
}

/** Shows (true) or hides (false) the export progress of an export sheet; kind 0 also tells the user. */
class ProgressCallback(private val fragment: ExportTextFragment, private val anchor: View?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        // Only writes the shared progress flag; kind 0 adds a debug log line when progress ends.
        fragment.viewModel.progress.value = active
        if (kind == 0 && !active) AppLogger.debug("export finished")
    }
}

/**
 * Writes the [exportType] text of this recording as .txt ([isText]) or .docx, with or without
 * [speakers] and [timestamps], and offers the file to other apps. Returns the file's path.
 */
suspend fun Recording.exportSummary(
    owner: LifecycleOwner,
    anchor: View?,
    isText: Boolean,
    exportType: ExportType,
    speakers: Boolean,
    timestamps: Boolean,
    context: Context,
): String {
    // Any Recording that is not an AndroidRecording throws ClassCastException here.
    val recording = this as AndroidRecording
    AppLogger.debug("export ${exportType.name} text=$isText speakers=$speakers timestamps=$timestamps owner=$owner anchor=$anchor")
    // isText chooses both the exporter here and the MIME type below, so the file and its declared
    // type always match.
    val path = if (isText) {
        TranscriptionExporter(context, recording, exportType, speakers, timestamps).export()
    } else {
        RecapDocxExporter(context, recording, exportType, speakers, timestamps).export()
    }
    shareFile(context, File(path), if (isText) ExportFormat.TXT.mimeType else ExportFormat.WORD.mimeType, recording.title)
    return path
}

/** Offers [file] to other apps through the app's file provider. */
fun shareFile(context: Context, file: File, mimeType: String, title: String) {
    // The authority is the package name plus ".fileprovider". A file outside the provider's
    // configured paths makes getUriForFile throw IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    // The read grant lets the receiving app open the content URI without file access of its own.
    val send = Intent(Intent.ACTION_SEND).setType(mimeType)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets the chooser start even when the context is not an activity.
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Copies the export text to the clipboard (format CLIPBOARD). */
class CopyToClipboardCoroutine(
    private val fragment: ExportTextFragment,
    private val recording: AndroidRecording,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A null export text ends the step quietly: nothing is copied, no message appears, and the
        // sheet stays open.
        val text = fragment.getExportText(recording) ?: return
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(recording.title, text))
        ActionDispatcher.showFragmentMessage(fragment, 2132017268, null, 30)
        fragment.closeSheet()
    }
}

/** Opens the share sheet with the export text (format OTHER_APPS). */
class ShareToOtherAppsCoroutine(
    private val fragment: ExportTextFragment,
    private val recording: AndroidRecording,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val text = fragment.getExportText(recording) ?: return
        // The share dialog goes on the parent's fragment manager, so it stays shown after this
        // sheet closes right after.
        BaseFragment.COMPANION.newInstance(text, recording.title).show(fragment.parentFragmentManager, "ShareFragment")
        fragment.closeSheet()
    }
}

/** The export preview, one page per paragraph. */
class ExportListAdapter : ListAdapter<String, ExportListAdapter.Holder>(SAME_STRING) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(rowTextView(parent, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)
    }

    private companion object {
        val SAME_STRING = object : DiffUtil.ItemCallback<String>() {
            // Strings are matched by value, so identity and contents are the same test. A
            // paragraph that appears twice matches whichever copy the diff reaches first.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}

/** The export formats of the export sheet; a tap selects the format and runs the export. */
class ExportBindingDelegates(private val fragment: ExportTextFragment) :
    ListAdapter<ExportTextInfo, ExportBindingDelegates.Holder>(SAME_OPTION) {
    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * The same 12dp is used for the padding and the gap between the icon and the label.
         */
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
            compoundDrawablePadding = pad
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = getItem(position)
        holder.row.setText(info.label)
        // The icon sits at the start side, which is left in left-to-right layouts; 0 leaves the
        // other sides without drawables.
        holder.row.setCompoundDrawablesRelativeWithIntrinsicBounds(info.icon, 0, 0, 0)
        holder.row.isSelected = info.option == info.selectedOption
        holder.row.setOnClickListener { view ->
            fragment.viewModel.selectedFormat.value = info.option
            ExportClickListener(fragment, 1).onClick(view)
        }
    }

    private companion object {
        val SAME_OPTION = object : DiffUtil.ItemCallback<ExportTextInfo>() {
            override fun areItemsTheSame(oldItem: ExportTextInfo, newItem: ExportTextInfo) = oldItem.option == newItem.option
            override fun areContentsTheSame(oldItem: ExportTextInfo, newItem: ExportTextInfo) = oldItem == newItem
        }
    }
}

/** The TXT/Word export of the export sheet, as the format buttons launch it. */
class ExportSummaryCoroutine(
    private val fragment: ExportTextFragment,
    private val format: ExportFormat,
    private val recording: AndroidRecording,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Returns whatever the fragment's exportSummary returns for this recording and format.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.exportSummary(recording, format)
}

/** The JSON export of the export sheet, as the format buttons launch it. */
class ShowProgressCoroutine(
    private val fragment: ExportTextFragment,
    private val recording: AndroidRecording,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = showProgress(fragment, recording)
}
