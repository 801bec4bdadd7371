/*
 * Wires the recordings list's clicks to actions. Per-view listeners pick one of RecordingAdapter's
 * callbacks by kind and pass it the row's recording. CollectionCallback supplies those callbacks
 * for CollectionFragment: it navigates, shows sheets or launches database work, all keyed by the
 * recording's creation stamp. A date-range listener turns a picker selection into the list's
 * filter range, and a dismiss listener clears the list overlay.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

/** A row action of the recordings list ([RecordingAdapter]); it gets the row's recording. */
fun interface ClickCallback {
    fun invoke(recording: AndroidRecording)
}

/** Text the recordings list asks for by name (none is needed yet, see [EmptyCallback]). */
fun interface StringProvider {
    fun getString(context: Context, name: String): String
}

/** A callback with nothing to do: no action for a recording, and empty text. */
class EmptyCallback(@JvmField val kind: Int) : ClickCallback, StringProvider {
    override fun invoke(recording: AndroidRecording) = Unit

    override fun getString(context: Context, name: String): String = ""
}

/**
 * The row actions of [CollectionFragment]'s list, one per [kind] in [RecordingAdapter]'s
 * constructor order: 1 open, 2 delete, 3 transcribe, 4 share the audio, 5 rename (edit sheet),
 * 6 retry the transcription, 7 toggle favourite, 8 play (player sheet), 9 more options (edit sheet).
 */
class CollectionCallback(private val fragment: CollectionFragment, @JvmField val kind: Int) : ClickCallback {
    override fun invoke(recording: AndroidRecording) {
        // Kind 8, and any value outside 1..9, falls to the else branch and opens the player.
        when (kind) {
            // A recording with a transcription opens the transcript screen; one without falls back
            // to the player sheet, the same as kind 8.
            1 -> if (recording.hasTranscription()) openTranscript(recording) else openPlayer(recording)
            // Launched on the view's lifecycle scope, so the coroutine is cancelled if the view is
            // destroyed first. viewLifecycleOwner itself throws when the fragment has no view.
            2 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.recapDao.deleteAllRecordingData(recording)
            }
            // Transcribe and retry go to the same screen, with the recording's creation stamp as
            // recordId, so the screen is not told which of the two was tapped.
            3, 6 -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.transcribeFragment, bundleOf("recordId" to recording.created))
            4 -> DeferredAction(fragment.requireContext(), recording, fragment, 1).invoke()
            // Rename and more options open the same edit sheet, keyed by the creation stamp. The
            // child fragment manager ties the sheet to this fragment.
            5, 9 -> RecordingEditFragment().apply {
                arguments = bundleOf("recordingKey" to recording.created)
            }.show(fragment.childFragmentManager, "RecordingEditFragment")
            7 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.recapDao.toggleFavorite(recording.created)
            }
            else -> openPlayer(recording)
        }
    }

    private fun openTranscript(recording: AndroidRecording) {
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.transcriptionFragment, bundleOf("recordId" to recording.created))
    }

    private fun openPlayer(recording: AndroidRecording) {
        PlayerFragment().apply {
            arguments = bundleOf("recordingKey" to recording.created)
        }.show(fragment.childFragmentManager, "PlayerFragment")
    }
}

/**
 * Clicks on a recording row's views: 0 options button (more options), 1 edit button (rename),
 * 2 the row (open), 3 delete button, 4 favourite button, 5 status card (transcribe).
 */
class RecordingClick(
    private val adapter: RecordingAdapter,
    private val recording: AndroidRecording,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 5, and any other unlisted value, reaches onTranscribeClick.
        val action = when (kind) {
            0 -> adapter.onOverflowClick
            1 -> adapter.onRenameClick
            2 -> adapter.onItemClick
            3 -> adapter.onDeleteClick
            4 -> adapter.onFavoriteClick
            else -> adapter.onTranscribeClick
        }
        action.invoke(recording)
    }
}

/** Clicks that act on a row item: 0 user button (share), 1 expand button (more options), 2 transcript card (open). */
class RecordingItemClick(
    private val adapter: RecordingAdapter,
    private val item: RecordingItem,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 2, and any other value, opens the row; the recording is read from item when
        // clicked.
        val action = when (kind) {
            0 -> adapter.onShareClick
            1 -> adapter.onOverflowClick
            else -> adapter.onItemClick
        }
        action.invoke(item.recording)
    }
}

/**
 * Long presses on a recording row: kind 0 on the row ([target] is the recording) plays it,
 * kind 1 on the status card ([target] is the row item) retries the transcription.
 */
class RecordingLongClick(
    @JvmField val kind: Int,
    private val adapter: RecordingAdapter,
    private val target: Any,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // target must match the kind: a RecordingItem for kind 0, or a plain recording for kind 1,
        // fails with ClassCastException.
        when (kind) {
            0 -> adapter.onSelectClick.invoke(target as AndroidRecording)
            else -> adapter.onRetryClick.invoke((target as RecordingItem).recording)
        }
        // Always consumes the long press, so the view does not also fire a click when it ends.
        return true
    }
}

/** The holder of one recording row. */
class RecordingViewHolder(
    @JvmField val adapter: RecordingAdapter,
    @JvmField val binding: RecordingItemBinding,
) : ConstraintViewBase(binding.root)

/**
 * How a recording row's status card looks: animation or progress shown, icon and label, the four
 * colours (icon tint, text, background, stroke), opacity and whether it can be tapped.
 */
class StatusStyle(
    @JvmField val showAnimation: Boolean,
    @JvmField val showProgress: Boolean,
    @JvmField val iconRes: Int,
    @JvmField val labelRes: Int,
    @JvmField val iconTint: Int,
    @JvmField val textColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val strokeColor: Int,
    @JvmField val alpha: Float,
    @JvmField val enabled: Boolean,
) {
    /** Full opacity and enabled; [defaults] is the mask of defaulted arguments the callers pass. */
    constructor(
        showAnimation: Boolean,
        showProgress: Boolean,
        iconRes: Int,
        labelRes: Int,
        iconTint: Int,
        textColor: Int,
        backgroundColor: Int,
        strokeColor: Int,
        defaults: Int,
    ) : this(showAnimation, showProgress, iconRes, labelRes, iconTint, textColor, backgroundColor, strokeColor, 1.0f, true)
}

/** Kind 1: when the recordings date-range picker closes, the dimming overlay of the list goes away. */
class PickerPositiveListener(private val fragment: CollectionFragment, @JvmField val kind: Int) :
    android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: android.content.DialogInterface?) {
        // Runs on any dismissal of the picker, whether confirmed or cancelled.
        fragment.binding.overlay.visibility = View.GONE
    }
}

/**
 * A confirmed range of the date picker (UTC day starts) filters the list to recordings created
 * from the first day's start to the last day's end in the device's zone, at most up to [nowMillis].
 */
class RecapRangeCallback(private val fragment: CollectionFragment, private val nowMillis: Long) :
    com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: androidx.core.util.Pair<Long, Long>?) {
        // No first day means no selection, and the range is left unchanged; a missing last day
        // makes a one-day range.
        val first = selection?.first ?: return
        val last = selection.second ?: first
        val zone = java.time.ZoneId.systemDefault()
        // The picker reports each day as its UTC midnight, so reading it in UTC recovers the
        // picked calendar day. That day then starts at midnight in the device's zone: in a UTC+2
        // zone, a picked day D starts at D 00:00+02:00.
        val from = java.time.Instant.ofEpochMilli(first).atZone(java.time.ZoneOffset.UTC).toLocalDate().atStartOfDay(zone)
        // The end is the next day's local midnight minus 1 ns, the last instant of the last picked
        // day, for example D 23:59:59.999999999.
        val dayEnd = java.time.Instant.ofEpochMilli(last).atZone(java.time.ZoneOffset.UTC).toLocalDate()
            .plusDays(1).atStartOfDay(zone).minusNanos(1)
        val now = java.time.Instant.ofEpochMilli(nowMillis).atZone(zone)
        // An end later than nowMillis is cut to it, so a range ending today stops at the time
        // captured when this callback was created.
        fragment.viewModel.recapRange.value = DateRange(from, if (dayEnd.isAfter(now)) now else dayEnd)
    }
}
