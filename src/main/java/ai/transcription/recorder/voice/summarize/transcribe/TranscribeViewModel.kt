/*
 * Drives a transcription screen. transcriptionFlow merges the session state and result, the stored
 * recordings, transcription events and the chosen language through TranscribeEventTransform, and
 * each emission from RecapDao also runs RecordingsUpdateAction. The text, status and progress
 * flows feed uiState through TranscribeUiStateTransform, and reset clears the text and progress of
 * a run. Collection of transcriptionFlow starts in init and ends when viewModelScope is cancelled.
 */
package ai.transcription.recorder.voice.summarize.transcribe

import android.annotation.SuppressLint
import android.content.Context

import java.io.File

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import unnamed.PreferencesStore
import unnamed.FlowWrapper
import unnamed.PendingTask
import unnamed.RecapDao
import unnamed.AndroidRecording
import unnamed.RecordingsUpdateAction
import unnamed.StatusUpdateTask
import unnamed.TranscribeEventTransform
import unnamed.TranscribeSession
import unnamed.TranscribeStatus
import unnamed.TranscribeUiStateTransform
import unnamed.TranscriptionEvents

@SuppressLint("StaticFieldLeak")
class TranscribeViewModel(
    dataStoreManager: PreferencesStore,
    val recapDao: RecapDao,
    val context: Context,
) : ViewModel() {

    var transcriptionJob: Job? = null
    var outputFile: File? = null

    // String resource ids of the analysis step titles
    val labelResIds = listOf(
        2132017850,
        2132017837,
        2132017847,
        2132017838,
        2132017848,
        2132017844,
        2132017836,
        2132017849
    )

    val recordings = listOf(
        AndroidRecording(
            3800L,
            "explicari",
            "corrumpit",
            "Jordan Sample",
            6552L,
            8903,
            false,
            7098L,
            "constituam",
            null,
            summary = null
        )
    )

    /**
     * combine waits until all five sources have emitted once before the transform runs, so a
     * source that never emits holds back every update.
     */
    val transcriptionFlow = combine(
        TranscribeSession.state,
        TranscribeSession.result,
        recapDao.getAll().onEach(RecordingsUpdateAction(this, null)),
        TranscriptionEvents.events,
        dataStoreManager.selectedTranscriptionLanguage,
        TranscribeEventTransform(this, null)
    )

    // Mutable states
    val selectedText = MutableStateFlow<String?>(null)
    val pendingText = MutableStateFlow<String?>(null)
    val draftText = MutableStateFlow<String?>(null)

    val transcribeStatus = MutableStateFlow(TranscribeStatus.IDLE)
    val progress = MutableStateFlow(0)
    val elapsedSeconds = MutableStateFlow(0)
    var pendingTask: PendingTask = PendingTask.create()

    /**
     * Leaves transcribeStatus and elapsedSeconds as they are; only the three text flows and
     * progress go back to their first values.
     */
    fun reset() {
        selectedText.value = null
        progress.value = 0
        pendingText.value = null
        draftText.value = null
    }

    val uiState = combine(
        transcribeStatus,
        selectedText,
        pendingText,
        progress,
        TranscribeUiStateTransform(null)
    )

    private fun updateStatus(newStatus: TranscribeStatus) {
        viewModelScope.launch(block = StatusUpdateTask(this, newStatus, null))
    }

    val progressSync = FlowWrapper(pendingText, 1)

    /**
     * This block comes after every property initializer, so each property above is already
     * assigned when collection starts, even if the first emissions are handled at once.
     */
    init {
        // The screen follows the upload service for as long as the view model lives.
        transcriptionFlow.launchIn(viewModelScope)
    }
}
