/*
 * Supplies the Transcribe screen's helpers: guest checks, error texts, lazily built adapters and
 * lists, and observers that push upload progress and the signed-in user into the layout. The
 * factory and collector classes choose their work by a kind number fixed at construction. They
 * throw IllegalArgumentException for an unknown kind. The adapters share TextRowsAdapter, which
 * keeps a copied list and makes one padded TextView per row. Each subclass only supplies the row's
 * text.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/** The signed-in user as the Transcribe screen names it. */
typealias UserInfo = RecapUser

/** The shared upload state the Transcribe screen follows (injected into it). */
typealias RecorderState = UploadManager

/** Small checks of the Transcribe screen. */
object Utils {
    /** A user without an account id or e-mail (not signed in with a provider). */
    fun isGuest(user: RecapUser?): Boolean = user == null || user.userId.isNullOrBlank() || user.email.isNullOrBlank()

    /** [block]'s value, or [default] when it throws. */
    fun runOrDefault(block: () -> Any?, default: Any?): Any? = try {
        // Only Exception is caught, so an Error such as OutOfMemoryError still propagates.
        block()
    } catch (e: Exception) {
        AppLogger.e(e, "runOrDefault")
        default
    }
}

/** Text for a session error code (kind 1): the HTTP reason for codes 400–599, else a generic one. */
class ErrorMessageProvider(private val code: Int, private val kind: Int) : () -> Any? {
    /**
     * Listed codes get their own text and other 5xx codes read "Server error". Anything else, such
     * as 402 or 200, reads "Unknown error".
     */
    override fun invoke(): Any? = when (kind) {
        1 -> when (code) {
            400 -> "Bad request"
            401 -> "Not signed in"
            403 -> "Not allowed"
            404 -> "Not found"
            408 -> "Request timed out"
            429 -> "Too many requests"
            in 500..599 -> "Server error"
            else -> "Unknown error"
        }
        else -> throw IllegalArgumentException("ErrorMessageProvider kind $kind")
    }
}

/** Lazy parts of the Transcribe screen: 24 = history list adapter, 25 = option list adapter, 26 = the option labels. */
class TranscribeValueFactory(private val kind: Int) : () -> Any? {
    /**
     * Every invocation builds a new adapter or list, so each call yields a separate instance.
     */
    override fun invoke(): Any? = when (kind) {
        24 -> HistoryAdapter()
        25 -> OptionAdapter()
        // String ids of the upload step labels shown as options (the view model's labelResIds).
        26 -> listOf(2132017850, 2132017837, 2132017847, 2132017838, 2132017848, 2132017844, 2132017836, 2132017849)
        else -> throw IllegalArgumentException("TranscribeValueFactory kind $kind")
    }
}

/** Lazy parts built from the Transcribe fragment: 2 = the segment list adapter. */
class TranscribeFragmentValueFactory(private val fragment: TranscribeFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> SegmentAdapter()
        else -> throw IllegalArgumentException("TranscribeFragmentValueFactory kind $kind (${fragment.javaClass.simpleName})")
    }
}

/** Observers of the Transcribe screen: 0 = upload progress (percent or null), 1 = the signed-in user. */
class TranscribeStateCollector(private val views: FragmentTranscribeBinding, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val percent = value as Int?
                val running = percent != null && percent in 0..99
                // Progress is shown only for 0 to 99. For 42 the bar shows 42 and the text "42%".
                // For 100 both are hidden yet still set. For null both are hidden and keep their
                // old values.
                views.overallProgress.isVisible = running
                views.progressPercentageText.isVisible = running
                if (percent != null) {
                    views.overallProgress.progress = percent
                    views.progressPercentageText.text = "$percent%"
                }
            }
            1 -> {
                // The paywall card is offered to users who are not premium business users.
                val user = value as RecapUser?
                views.secondaryOption.isVisible = user == null || !user.isPremium
            }
            else -> throw IllegalArgumentException("TranscribeStateCollector kind $kind")
        }
        // Returns Unit because the collector is typed as (Any?) -> Any?.
        return Unit
    }
}

/** A list of one-line rows; [k] replaces the items (the obfuscated submitList). */
abstract class TextRowsAdapter : RecyclerView.Adapter<TextRowsAdapter.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    protected var items: List<Any?> = emptyList()

    fun k(newItems: List<*>?) {
        /**
         * The list is copied, so later changes to the caller's list do not alter the rows until k
         * is called again; null clears them.
         */
        items = newItems.orEmpty().toList()
        /**
         * Rebinds every row, with no per-item diffing.
         */
        notifyDataSetChanged()
    }

    abstract fun label(row: TextView, item: Any?): CharSequence

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        // The padding is 12 dp horizontally and half that vertically: at density 3 that is 36 px
        // and 18 px.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad / 2, pad, pad / 2)
        // Rows are full width, and RecyclerView expects its own LayoutParams type on each child.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = label(holder.text, items[position])
    }
}

/** The recordings that can still be uploaded: title and length. */
class HistoryAdapter : TextRowsAdapter() {
    override fun label(row: TextView, item: Any?): CharSequence {
        // Items that are not recordings show their text, and null shows an empty row.
        val recording = item as? AndroidRecording ?: return item?.toString().orEmpty()
        return recording.title + " · " + formatDuration(recording.duration)
    }
}

/**
 * The upload options, given as string resource ids (or plain text), or the file to upload (name,
 * size and length); a tap hands the item to [onPick].
 */
class OptionAdapter(private val onPick: ((Any?) -> Unit)? = null) : TextRowsAdapter() {
    /**
     * An Int is taken as a string resource id, so getString throws Resources.NotFoundException for
     * a number that is not one.
     */
    override fun label(row: TextView, item: Any?): CharSequence = when (item) {
        is Int -> row.context.getString(item)
        is TranscribeState.UploadInfo -> item.name + " · " + formatMegabytes(item.sizeBytes) + " · " + formatDuration(item.durationMs)
        is RecordingType -> item.label
        else -> item?.toString().orEmpty()
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        // The listener is set on every bind, to null when there is no onPick, so a recycled row
        // never keeps the previous item's click. The item is captured at bind time.
        holder.text.setOnClickListener(onPick?.let { pick -> android.view.View.OnClickListener { pick(item) } })
    }
}

/** Transcript segments of the uploaded recording: speaker and text. */
class SegmentAdapter : TextRowsAdapter() {
    override fun label(row: TextView, item: Any?): CharSequence {
        // Items that are not segments show their text, and null shows an empty row.
        val segment = item as? Segment ?: return item?.toString().orEmpty()
        return segment.getSpeakerLabelOr("Speaker") + ": " + segment.text
    }
}

/** The dialog that tells a user the credits do not cover an upload. */
fun CreditsTooLowFragment.Companion.newInstance(requiredCredits: Long, currentCredits: Long): CreditsTooLowFragment =
    CreditsTooLowFragment().apply {
        // Fragment arguments survive recreation of the dialog, unlike constructor parameters.
        arguments = bundleOf("requiredCredits" to requiredCredits, "currentCredits" to currentCredits)
    }
