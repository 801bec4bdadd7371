/*
 * Wiring for the import sheet. The pick buttons open the system document picker for audio with
 * request code 2. The import button launches ViewModelTask kind 0 on the view model's IO scope.
 * That task reads viewModel.fileUri, transcodes, checks the length and size limits, then either
 * hands the file to FileUploadJob or sets an ImportStatus. TranscriptionState.isImportingAudio is
 * true for the whole run, and progress percentages arrive through ImportFileBindingCallback kind
 * 1, which locks both buttons meanwhile. The language list reuses RecordingDetailsAdapter with
 * taps routed to TranscribeResultHandler and no favourite star.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Hands the checked option of this group (its index) to [action] while [owner] lives. */
fun RadioGroup.bindWithLifecycle(owner: LifecycleOwner, action: (Any?) -> Any?) {
    // The index is among direct children, e.g. the third button gives 2. A button nested deeper,
    // or a cleared check (id -1, for which findViewById returns null), gives -1.
    setOnCheckedChangeListener { group, checkedId -> action(group.indexOfChild(group.findViewById(checkedId))) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Dropping the listener on destroy stops action, which may capture the owner, from
            // running after the owner is gone.
            setOnCheckedChangeListener(null)
        }
    })
}

/**
 * The language rows of a [RecordingDetail] list: the language name, a tap picks it ([onClick]),
 * the star toggles it as a favourite ([onFavorite], with the new state).
 */
class RecordingDetailsAdapter(
    private val onClick: (Any?) -> Any?,
    private val onFavorite: ((Any?, Any?) -> Any?)?,
) : ListAdapter<Any, RecordingDetailsAdapter.Holder>(DIFF) {

    class Holder(val row: LinearLayout, val name: TextView, val star: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * 12 dp in pixels, e.g. 24 px at density 2.0.
         */
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val name = TextView(context).apply {
            // Width 0 with weight 1 lets the name take all spare width and pushes the star to the
            // row's end.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            textSize = 16f
        }
        val star = TextView(context).apply { textSize = 18f; setPadding(padding, 0, 0, 0) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            addView(name)
            addView(star)
        }
        return Holder(row, name, star)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every submitted item must be a RecordingDetail, or this cast throws.
        val item = getItem(position) as RecordingDetail
        val locale = item.locale
        // The name is shown in its own language with the first letter titlecased in that locale,
        // e.g. Spanish shows as "Español".
        holder.name.text = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        holder.row.isSelected = item.isCurrentSelection
        holder.name.alpha = if (item.isCurrentSelection) 1f else 0.8f
        holder.name.setTypeface(null, if (item.isCurrentSelection) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        holder.row.setOnClickListener { onClick(item) }
        // Without onFavorite the star is hidden, though its listener is still set.
        holder.star.visibility = if (onFavorite == null) View.GONE else View.VISIBLE
        holder.star.text = if (item.isFavorite) "★" else "☆"
        // Passes the opposite of the bound state. The star redraws only when a row is rebound with
        // an item whose isFavorite changed.
        holder.star.setOnClickListener { onFavorite?.invoke(item, !item.isFavorite) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Rows are matched by locale, so a new selection or favourite flag on the same
            // language is treated as a content change and rebinds that row rather than replacing
            // it.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as RecordingDetail).locale == (newItem as RecordingDetail).locale

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}

/** Builds the language list of the import sheet (kind 0): a tap picks the recording's language. */
class ImportFileAdapterFactory(private val fragment: ImportFileFragment, private val kind: Int) : () -> Any? {
    /**
     * A null onFavorite hides the star on every row of this list.
     */
    override fun invoke(): Any? = RecordingDetailsAdapter(TranscribeResultHandler(fragment, 1), null)
}

/** Import sheet bindings: kind 0 the chosen option index, kind 1 the import progress in percent. */
class ImportFileBindingCallback(
    private val binding: FragmentImportFileBinding,
    private val fragment: ImportFileFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Stores the chosen option index, or null, in the view model's selection state.
            0 -> fragment.viewModel.selectionState.setValue(value as Int?)
            else -> {
                val percent = (value as Number?)?.toInt()
                // 0 through 99 counts as running. Null, negative or 100 and above re-enables both
                // buttons, and the label is written only while running, e.g. 42 shows "42%".
                val running = percent != null && percent in 0 until 100
                binding.actionButton.isEnabled = !running
                binding.selectButton.isEnabled = !running
                if (running) binding.actionButton.text = "$percent%"
            }
        }
        // Unit satisfies the (Any?) -> Any? return type.
        return Unit
    }
}

/** Import sheet buttons: 0 import the picked file, 1 and 3 pick a file, 2 close. */
class ImportFileClickListener(private val fragment: ImportFileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // The launch uses the view model's scope, so the import outlives the sheet and
                // ends when the view model is cleared. The task gets that coroutine's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) { ViewModelTask(viewModel, 0)(this) }
            }
            2 -> fragment.dismiss()
            else -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("audio/*")
                // The pick result comes back to the fragment's activity-result callback under
                // REQUEST_CODE.
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 2
    }
}

/** Shows [message] from the import sheet, for longer when [long] is set. */
class ShowMessageCoroutine(
    private val long: Boolean,
    private val fragment: ImportFileFragment,
    private val message: Int?,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Skips the message when the sheet is no longer attached.
        if (fragment.context == null) return
        ActionDispatcher.showFragmentMessage(fragment, message, null, if (long) 4 else 0)
    }
}

/**
 * Work of [viewModel] run off the screen: kind 0 imports the picked file (copy, probe, transcode,
 * then save the recording); kind 29 cancels an import and removes its temporary file.
 */
class ViewModelTask(private val viewModel: RecapViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // With no picked file the task ends before the flag is set, and no status is
                // reported.
                val uri = viewModel.fileUri.value ?: return
                // The finally below clears this flag on every exit, including exceptions and
                // cancellation.
                TranscriptionState.isImportingAudio.value = true
                try {
                    val result = ImportedAudioTranscoder(viewModel, System.currentTimeMillis(), uri, scope).run()
                    val file = result.file
                    val info = result.mediaInfo
                    // Over the length or the size limit (MB) answers FILE_LENGTH_INCORRECT; a file
                    // that is not readable audio, or fails to transcode, answers ERROR.
                    val overLimit = info != null && (info.lengthMs > Delayer.maxImportMinutes() * 60_000L ||
                        (info.info.size?.toLongOrNull() ?: 0L) > SupabaseUserManager.remoteConfig.fileSizeLimit * 1_048_576L)
                    // The limit check runs first, so an over-limit file is deleted even when
                    // transcoding produced it. E.g. a limit of 120 minutes is 7,200,000 ms, and a
                    // size limit of 500 is 524,288,000 bytes. A size that is not a number counts
                    // as 0.
                    when {
                        overLimit -> { file?.delete(); viewModel.setStatus(ImportStatus.FILE_LENGTH_INCORRECT) }
                        // The upload runs in the same scope before returning, so the importing
                        // flag stays true until it finishes.
                        file != null && info != null -> FileUploadJob(result.id, info.lengthMs, info.info, viewModel, file)(scope)
                        else -> viewModel.setStatus(ImportStatus.ERROR)
                    }
                } finally {
                    TranscriptionState.isImportingAudio.value = false
                }
            }
            else -> SwitchInvoker(viewModel, kind).invoke()
        }
    }
}
