/*
 * Listeners and small actions for the transcript screen, each picking its work by a kind number.
 * ViewUpdateAction renders the load state and background-job progress. TranscriptionClickListener
 * opens the export, edit or menu dialogs, or retries the summary, for the recording held in the
 * view model. The page callback hides the keyboard on a page change, and exportTypeForPage ties
 * the export dialog to the page on screen.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The transcript screen's collectors (kind 0: pager set-up per recording; else: retry state). */
typealias TranscriptionCollector = TranscriptionUiCallback

/** State shared by the transcript screen and the jobs it starts. */
object SharedState {
    /** True while a background job on the shown recording (speaker rename, summary) runs. */
    val updates = MutableStateFlow(false)
}

/**
 * Transcript-screen updates: kind 6 shows the load state (target: the fragment), kind 7 shows the
 * background-job progress (target: the screen's binding).
 */
class ViewUpdateAction(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            6 -> {
                val fragment = target as TranscriptionFragment
                val state = value as TranscriptionViewModel.LoadState?
                fragment.setProgressVisible(state == TranscriptionViewModel.LoadState.LOADING)
                // An error also shows the generic failure message.
                if (state == TranscriptionViewModel.LoadState.ERROR) {
                    ActionDispatcher.showFragmentMessage(fragment, R.string.something_went_wrong, null, 30)
                }
            }
            else -> {
                val binding = target as FragmentTranscriptionViewpagerBinding
                // Only a Boolean true shows the progress; false, null or any other value hides it.
                binding.lAutoTagsProgress.visibility = if (value == true) View.VISIBLE else View.GONE
            }
        }
    }
}

/** The export text for the transcript page shown: 0 transcript, 1 summary, else bullet points. */
fun exportTypeForPage(page: Int): ExportType = when (page) {
    // Page numbers match TranscriptionPagerAdapter's positions; any page past 1 maps to BULLETS.
    0 -> ExportType.TRANSCRIPTION
    1 -> ExportType.SUMMARY
    else -> ExportType.BULLETS
}

/** Transcript-screen buttons: 0 export/share, 1 edit, 2 the menu (export, copy, transcribe again), 3 rewrite (retry the summary). */
class TranscriptionClickListener(private val fragment: TranscriptionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Until the view model holds a transcription, every button does nothing.
        val recording = fragment.viewModel.transcription.value ?: return
        // Kind 3, and any kind not listed, retries the summary in the view model's scope, so that
        // work outlives the click and the view.
        when (kind) {
            // The dialog gets the recording's creation time as its id, and the export type of the
            // page visible at the click, as an enum name.
            0 -> ExportTextFragment().apply {
                arguments = bundleOf(
                    "recordingId" to recording.created,
                    "exportType" to exportTypeForPage(fragment.binding.vpContent.currentItem).name,
                )
            }.show(fragment.childFragmentManager, "ExportTextFragment")
            // The edit dialog receives the same creation time, under the key recordingKey.
            1 -> RecordingEditFragment().apply {
                arguments = bundleOf("recordingKey" to recording.created)
            }.show(fragment.childFragmentManager, "RecordingEditFragment")
            // The menu is anchored to the settings button, and a choice among its three entries
            // goes to MenuSelectionHandler with kind 8.
            2 -> ActionDispatcher.showDropDownMenu(
                recording.title, fragment.requireContext(), fragment.viewLifecycleOwner,
                listOf(fragment.getString(R.string.transcript_menu_export), fragment.getString(R.string.export_clipboard),
                    fragment.getString(R.string.transcript_menu_retranscribe)),
                emptyList(), null, fragment.binding.btnSettings, AnchorDirection.RIGHT_BOTTOM, null, MenuSelectionHandler(fragment, 8), 0
            )
            else -> fragment.viewModel.viewModelScope.launch { retrySummaryTask(fragment.viewModel) }
        }
    }
}

/** Follows the transcript pager: a page change closes the keyboard. */
class TranscriptionPageChangeCallback(private val fragment: TranscriptionFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppLogger.debug("transcript page $position")
        // The view is null once it has been destroyed, so a late callback skips the keyboard call.
        fragment.view?.let { ViewUtils.hideKeyboard(it) }
    }
}
