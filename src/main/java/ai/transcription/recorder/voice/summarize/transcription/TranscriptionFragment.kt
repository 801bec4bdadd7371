/*
 * Shows one recording's transcription in a pager screen, taking the recording id from the
 * "recordId" argument. onCreate starts a load in the view model's scope that picks the first
 * source the record has: inline text, a speaker transcription read from a stored location, or a
 * parsed transcriptionV2 document. It then publishes the record with a DONE status, or flashes an
 * error instead. onViewCreated subscribes view collectors to the view model's flows and wires four
 * buttons to one listener class by index. The page-change callback is attached only between
 * onStart and onStop.
 */
package ai.transcription.recorder.voice.summarize.transcription

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

import unnamed.PreferencesStore
import unnamed.SnackbarController
import unnamed.InjectableFragment
import unnamed.FragmentTranscriptionViewpagerBinding
import unnamed.MappedFlow
import unnamed.RecapDao
import unnamed.SharedState
import unnamed.SummaryTranscription
import unnamed.TranscriptionClickListener
import unnamed.TranscriptionCollector
import unnamed.TranscriptionPageChangeCallback
import unnamed.TranscriptionWithSpeakers
import unnamed.ViewUpdateAction
import unnamed.collectFlow
import unnamed.durationMillis
import unnamed.loadTranscriptionWithSpeakers
import unnamed.parseTranscriptionV2
import unnamed.viewBinding

class TranscriptionFragment : InjectableFragment(13) {

    @Inject
    lateinit var recordDao: RecapDao

    @Inject
    lateinit var settingsHolder: PreferencesStore

    @Inject
    lateinit var settings: PreferencesStore

    /** The preferences store InjectableFragment assigns to this field on attach. */
    @JvmField
    var adapter: PreferencesStore? = null

    /** The progress/result snackbar now shown, so only one is shown at a time; cleared when it is dismissed. */
    @JvmField
    var snackbar: SnackbarController? = null

    val binding: FragmentTranscriptionViewpagerBinding by viewBinding { FragmentTranscriptionViewpagerBinding.bind(it) }

    val viewModel: TranscriptionViewModel by viewModels()

    override fun getFragmentName(): String = "TranscriptionFragment"

    /**
     * requireArguments throws if the fragment has no arguments; a bundle without the key yields 0,
     * which then matches no record and takes the error path.
     */
    val recordId: Long by lazy { requireArguments().getLong("recordId") }

    /**
     * One lazy instance, so the callback removed in onStop is the same one added in onStart.
     */
    private val pageChangeCallback by lazy { TranscriptionPageChangeCallback(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = viewModel
        val id = recordId

        // Loads the record and resolves its transcription from whichever source it has.
        model.viewModelScope.launch {
            // The load runs in viewModelScope, so it outlives a recreated fragment view and is
            // cancelled only when the view model is cleared.
            val record = model.dao.getRecordingById(id)
            // With no record, status goes ERROR and then back to LOADING after two seconds, and
            // never reaches DONE.
            if (record == null) {
                model.flashError()
                return@launch
            }

            // Content already stored on the record wins; nothing is parsed, so result stays null.
            if (record.transcription != null || record.transcriptionWithSpeakers != null) {
                model.transcription.value = record
                model.status.value = TranscriptionViewModel.LoadState.DONE
                return@launch
            }

            val location = record.transcriptionWithSpeakersLocation
            if (location != null) {
                // The record is copied with the loaded speakers filled in; result stays null on
                // this path too.
                val speakers = loadTranscriptionWithSpeakers(location)
                model.transcription.value = record.copy(transcriptionWithSpeakers = speakers)
                model.status.value = TranscriptionViewModel.LoadState.DONE
                return@launch
            }

            val transcriptionV2 = record.transcriptionV2
            if (transcriptionV2 == null) {
                model.flashError()
                return@launch
            }

            // A document that fails to parse is shown like a missing record, through the same
            // error flash.
            val result = parseTranscriptionV2(transcriptionV2)
            if (result == null) {
                model.flashError()
                return@launch
            }

            // Duration goes through durationMillis, and the parsed timestamp, segments and text
            // fill the speaker transcription. A stored summary is kept; otherwise a blank text
            // from getSummaryTranscription, such as "  ", gives no summary.
            model.transcription.value = record.copy(
                transcriptionWithSpeakers = TranscriptionWithSpeakers(
                    durationMillis(record.duration),
                    result.timestamp,
                    result.segments,
                    result.text
                ),
                // A summary the stored document carries is shown on the summary tab.
                summary = record.summary ?: record.getSummaryTranscription()?.takeIf { it.isNotBlank() }
                    ?.let { SummaryTranscription(result.timestamp, it, result.text) }
            )
            // Only the parsed-document path sets result, which feeds combinedState2.
            model.result.value = result
            // DONE is set last, so a collector that sees DONE already finds the transcription in
            // place.
            model.status.value = TranscriptionViewModel.LoadState.DONE
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // GONE also frees the progress view's layout space, unlike INVISIBLE.
        binding.lAutoTagsProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()

        // While stopped the pager sends no page changes to this fragment.
        binding.vpContent.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()

        binding.vpContent.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            collectFlow(
                this@TranscriptionFragment,
                // The pager is built once per recording (keyed by its created time), not on every edit of it.
                MappedFlow(viewModel.transcription, 3).distinctUntilChangedBy { (it as unnamed.AndroidRecording).created },
                TranscriptionCollector(this, this@TranscriptionFragment, 0)
            )

            collectFlow(this@TranscriptionFragment, SharedState.updates, ViewUpdateAction(this, 7))

            // One listener class serves all four buttons; the index picks the action: 0 share, 1
            // edit, 2 settings, 3 rewrite.
            btnShare.setOnClickListener(TranscriptionClickListener(this@TranscriptionFragment, 0))

            btnEdit.setOnClickListener(TranscriptionClickListener(this@TranscriptionFragment, 1))

            btnSettings.setOnClickListener(TranscriptionClickListener(this@TranscriptionFragment, 2))

            btnRewrite.setOnClickListener(TranscriptionClickListener(this@TranscriptionFragment, 3))

            // Re-runs whenever the transcription, speaker labels or parse result changes.
            collectFlow(
                this@TranscriptionFragment,
                viewModel.combinedState2,
                TranscriptionCollector(this, this@TranscriptionFragment, 1)
            )

            // Status changes go to the fragment itself, not to the binding like the other view
            // updates.
            collectFlow(
                this@TranscriptionFragment,
                viewModel.status,
                ViewUpdateAction(this@TranscriptionFragment, 6)
            )
        }
    }

    companion object {
        /**
         * Lists the binding delegate, the fragment's only delegated property kept here.
         */
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf<kotlin.reflect.KProperty<*>>(TranscriptionFragment::binding)

        /** The same delegated properties, under the name the dispatch code reads. */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<*>> = propertyDelegates
    }
}
