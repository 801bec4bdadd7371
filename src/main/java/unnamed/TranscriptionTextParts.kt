/*
 * Supplies the transcript tab's pieces: a ListAdapter that draws UnifiedTranscriptionItem rows in
 * code, plus small callbacks picked by a kind number. These serve the tab's collectors, the inline
 * player's skip buttons and the row edit dialog. A long press turns a row into a
 * TranscriptionEntry emitted on viewModel.uiEvents. The callback for other kinds receives that
 * entry and calls showEditDialog, whose save listener writes the edit into viewModel.transcription
 * and then the dao. The kind-0 callback installs the long-press handler before it submits rows, so
 * presses only work once rows have first arrived.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The transcript tab hosts the inline player (ViewBinder#20 and #else). */
typealias TranscriptPlayerFragment = TranscriptionTextFragment

/** A transcript row opened for editing: its row [index] and what the dialog shows. */
data class TranscriptionEntry(val index: Int, val item: Item) {
    /** [serviceName] is the speaker label, [category] the speaker number. */
    data class Item(val text: String, val serviceName: String, val category: Int, val language: String)

    companion object {
        /**
         * Uses the shown text of the row; a row without segment gets an empty speaker label and
         * speaker number 0.
         */
        fun of(index: Int, row: UnifiedTranscriptionItem, language: String): TranscriptionEntry {
            val segment = row.segment
            return TranscriptionEntry(
                index,
                Item(row.displayText, segment?.speakerLabel ?: "", segment?.segment?.speakerNumber ?: 0, language)
            )
        }
    }
}

/** A theme colour attribute, resolved against a fragment's context. */
data class ColorRef(val attr: Int) {
    /**
     * MaterialColors returns 0, a transparent colour, when the theme lacks attr; requireContext
     * throws while the fragment is detached.
     */
    fun resolveColor(fragment: Fragment): Int = MaterialColors.getColor(fragment.requireContext(), attr, 0)
}

/** Speaker colours and language icons of the transcript. */
object TranscriptionStyle {
    private val PALETTE = listOf(
        com.google.android.material.R.attr.colorPrimary,
        com.google.android.material.R.attr.colorSecondary,
        com.google.android.material.R.attr.colorTertiary,
    )

    /** (speaker number, text colour, label colour) for speaker [category]. */
    fun colorsFor(category: Int): Triple<Int, ColorRef, ColorRef> {
        // floorMod keeps the index in 0..2 for any number: speaker 4 gives 1 (colorSecondary) and
        // speaker -1 gives 2 (colorTertiary), where % would give -1 and throw.
        val attr = PALETTE[Math.floorMod(category, PALETTE.size)]
        // Text and label share one attribute, and the first element returns the speaker number
        // unchanged.
        return Triple(category, ColorRef(attr), ColorRef(attr))
    }

    /** The flag of [language]'s country (0 when none). */
    fun iconFor(language: String): Int = countryFlagResource(LanguageCountries.countryOf(language) ?: "")
}

/** Vertical spacing between transcript rows. */
class TranscriptionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp in pixels, truncated: at density 2.75 that is 22.
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        // Every row gets the gap below it and only the first row one above, so neighbours are one
        // gap apart rather than two.
        outRect.set(0, if (parent.getChildAdapterPosition(view) == 0) gap else 0, 0, gap)
    }
}

/** The transcript rows: speaker label above the text; the row being played is highlighted. */
class TranscriptionTextAdapter(private val decoration: TranscriptionItemDecoration) :
    ListAdapter<UnifiedTranscriptionItem, TranscriptionTextAdapter.Holder>(SAME_ROW) {

    /** Called with the row index and row on a long press (edit). */
    var onItemLongClick: ((Int, UnifiedTranscriptionItem) -> Unit)? = null

    class Holder(val root: LinearLayout, val label: TextView, val text: TextView) : RecyclerView.ViewHolder(root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * The guard stops the decoration from being added again when the adapter is reattached; it
         * also skips the decoration when the list already has any other one.
         */
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(decoration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        // typeface is the view's current face, so the font is kept and only made bold.
        val label = TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) }
        val text = TextView(parent.context)
        root.addView(label)
        root.addView(text)
        return Holder(root, label, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        val segment = row.segment
        holder.label.text = segment?.speakerLabel ?: ""
        holder.label.visibility = if (segment?.speakerLabel.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.text.text = row.displayText
        // Only a segment row that is not highlighted and has a timestamp of 0 or more is dimmed to
        // 60%; plain rows, the highlighted row and negative timestamps stay opaque.
        holder.root.alpha = if (segment == null || segment.isHighlighted || segment.currentTimestamp < 0) 1f else 0.6f
        // Set on every bind because holders are recycled; the position is read when pressed, and
        // returning true consumes the press.
        holder.root.setOnLongClickListener {
            onItemLongClick?.invoke(holder.bindingAdapterPosition, row)
            true
        }
    }

    private companion object {
        val SAME_ROW = object : DiffUtil.ItemCallback<UnifiedTranscriptionItem>() {
            // Identity is segment start time plus raw text, so an edited row counts as removed and
            // reinserted rather than changed; two rows without segment and with equal text match.
            override fun areItemsTheSame(oldItem: UnifiedTranscriptionItem, newItem: UnifiedTranscriptionItem) =
                oldItem.segment?.segment?.startMs == newItem.segment?.segment?.startMs && oldItem.text == newItem.text

            override fun areContentsTheSame(oldItem: UnifiedTranscriptionItem, newItem: UnifiedTranscriptionItem) = oldItem == newItem
        }
    }
}

/** Prepares the recording's audio in the inline player once the recording is known. */
class TranscriptionTextStartup(
    private val fragment: TranscriptionTextFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits for the first non-null recording, loads its audio once and then ends, so a later
     * recording is not loaded here; a load failure is logged rather than thrown.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val recording = viewModel.transcription.filterNotNull().first()
        runCatching { viewModel.player.load(recording.fileLocation) }
            .onFailure { AppLogger.e(it, "could not load the recording's audio") }
    }
}

/** Transcript-tab collectors: 0 rows, 4 slider drag start/stop, 5 view-model requests. */
class TranscriptionTextCallback(private val fragment: TranscriptionTextFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // 0 receives the row list, 4 a drag flag, and any other kind an edit request.
        when (kind) {
            0 -> {
                val adapter = fragment.adapter
                // The language is read at press time and is empty when no recording is loaded;
                // tryEmit does not suspend the touch handler.
                adapter.onItemLongClick = { index, row ->
                    val language = fragment.viewModel.transcription.value?.language ?: ""
                    fragment.viewModel.uiEvents.tryEmit(TranscriptionEntry.of(index, row, language))
                }
                adapter.submitList(value as List<UnifiedTranscriptionItem>?)
            }
            // Anything but Boolean true, null included, ends seeking.
            4 -> fragment.viewModel.player.setSeeking(value == true)
            else -> if (value is TranscriptionEntry) fragment.showEditDialog(value, false)
        }
    }
}

/** Inline player buttons: 0 back ten seconds, 1 forward ten seconds. */
class PlayerControlClickListener(private val fragment: TranscriptionTextFragment, private val binding: Any?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 moves back 10 s, any other kind forward.
        fragment.viewModel.player.seekBy(if (kind == 0) -SKIP_MS else SKIP_MS)
    }

    private companion object {
        const val SKIP_MS = 10_000L
    }
}

/** Clicks: 23 clears the edit field (target: the dialog binding), 24 play/pause (target: the tab). */
class ViewClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The target's type must match kind: 23 needs the dialog binding, anything else the
        // fragment, or the cast throws.
        when (kind) {
            23 -> (target as ItemRecapBinding).etMessage.setText("")
            else -> (target as TranscriptionTextFragment).viewModel.reload()
        }
    }
}

/** The edit dialog's cancel button: closes the dialog and the parent's progress. */
class DialogClickAction(
    private val binding: ItemRecapBinding,
    private val parent: TranscriptionFragment,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Cancel saves nothing: focus is cleared, the dialog closed and the parent's progress
        // hidden.
        binding.etMessage.clearFocus()
        dialog.dismiss()
        parent.setProgressVisible(false)
    }
}

/** Saves the edited text of a transcript row and closes the dialog. */
class SaveClickListener(
    private val fragment: TranscriptionTextFragment,
    private val entry: TranscriptionEntry,
    private val binding: ItemRecapBinding,
    @Suppress("UNUSED_PARAMETER") sameBinding: Any?,
    private val item: TranscriptionEntry.Item,
    private val parent: TranscriptionFragment,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    /**
     * Saves only when a recording is loaded and the trimmed text is non-empty and differs from the
     * original. A speaker transcript gets the segment at entry.index replaced and flagged as
     * edited; otherwise the plain text is patched through replaceRow, and a recording with neither
     * is kept as is.
     */
    override fun onClick(view: View?) {
        // Whitespace-only input trims to empty and is never saved.
        val newText = binding.etMessage.text?.toString()?.trim().orEmpty()
        val viewModel = fragment.viewModel
        val recording = viewModel.transcription.value
        if (recording != null && newText.isNotEmpty() && newText != item.text) {
            val speakers = recording.transcriptionWithSpeakers
            // An index outside the segments, as from a stale row, falls through to the plain-text
            // path.
            val updated = if (speakers != null && entry.index in speakers.segments.indices) {
                val segments = speakers.segments.toMutableList()
                segments[entry.index] = segments[entry.index].copy(text = newText, textHasBeenEdited = true)
                recording.copy(transcriptionWithSpeakers = speakers.copy(segments = segments))
            } else {
                recording.transcription?.let { plain ->
                    recording.copy(transcription = plain.copy(text = replaceRow(plain.text, fragment.adapter.currentList, newText)))
                } ?: recording
            }
            // The in-memory value changes first so the screen shows the edit at once; the write
            // runs on the view model scope, so closing the dialog does not cancel it.
            viewModel.transcription.value = updated
            viewModel.viewModelScope.launch { viewModel.dao.save(updated) }
        }
        dialog.dismiss()
        parent.setProgressVisible(false)
    }

    /** Replaces only this row's occurrence of its text, found after the text of the rows before it. */
    private fun replaceRow(text: String, rows: List<UnifiedTranscriptionItem>, newText: String): String {
        // Moves the search start past each earlier row's text where it is found, so a repeated
        // phrase is replaced at this row. Example: text "hi. ok. hi." with rows "hi.", "ok.",
        // "hi." and index 2: from becomes 3, then 7, and the "hi." at 8 is replaced, not the one
        // at 0.
        var from = 0
        for (i in 0 until minOf(entry.index, rows.size)) {
            val at = text.indexOf(rows[i].displayText, from)
            if (at >= 0) from = at + rows[i].displayText.length
        }
        val start = text.indexOf(item.text, from)
        // When the text is not found after from, the transcript comes back unchanged.
        return if (start < 0) text else text.replaceRange(start, start + item.text.length, newText)
    }
}

/** Enables the edit dialog's save button while the text differs from the original. */
class TextChangeAction(
    private val fragment: TranscriptionTextFragment,
    private val item: TranscriptionEntry.Item,
    private val binding: ItemRecapBinding,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * Compares the untrimmed text: the original plus a trailing space enables Save, though
     * SaveClickListener trims it back and saves nothing.
     */
    override fun invoke(text: String) {
        val changed = text.isNotBlank() && text != item.text
        binding.btnSave.isEnabled = changed
        binding.btnSave.alpha = if (changed) 1f else 0.33f
    }
}

/** Shows the keyboard for the edit dialog's text field. */
class KeyboardRequest(
    private val binding: ItemRecapBinding,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val field = binding.etMessage
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** The edit dialog's two text switches (0 original, 1 romanised) exclude each other. */
class SwitchCheckedListener(private val binding: ItemRecapBinding, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only turning on acts; the other switch, turned off, returns here at once, so there is no
        // loop, and both may be off together.
        if (!isChecked) return
        if (kind == 0) binding.scRomanji.isChecked = false else binding.scOriginal.isChecked = false
    }
}

/** Calls [action] with the text after each change while [owner] lives. */
fun EditText.onTextChange(owner: LifecycleOwner, action: (String) -> Any?) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            action(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    // The watcher is removed on destroy so action is not called once the owner is gone.
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeTextChangedListener(watcher)
    })
}

/** Shows [top] while the list can scroll up and [bottom] while it can scroll down. */
fun LifecycleOwner.bindScrollShadows(recyclerView: RecyclerView, top: View, bottom: View) {
    fun update() {
        // -1 checks for content above, 1 for content below; INVISIBLE keeps the shadows' space in
        // the layout.
        top.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
        bottom.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
    }
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
    }
    recyclerView.addOnScrollListener(listener)
    // Run once now so the shadows match before any scroll.
    update()
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = recyclerView.removeOnScrollListener(listener)
    })
}
