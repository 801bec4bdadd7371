/*
 * Keeps the loaded recording in one state flow from which the other flows derive. These are a
 * details state, a display flow joined with the title, a state combined with speaker labels and
 * the parse result, and a transcript list that follows the playback position. A player created on
 * first use plays the recording's file and maps audio positions to segment indices through
 * findSegmentIndex; onCleared releases it. status goes from LOADING to DONE, or through a
 * two-second ERROR back to LOADING.
 */
package ai.transcription.recorder.voice.summarize.transcription

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.viewModelScope
import unnamed.PlaybackState
import unnamed.TranscriptListBuilder
import unnamed.TranscriptPlayer
import unnamed.TranslationJobHandle
import unnamed.UnifiedTranscriptionItem
import kotlinx.coroutines.flow.map

import unnamed.BaseViewModel
import unnamed.CombinedArrayFlow
import unnamed.CombinedFlow
import unnamed.ErrorReporter
import unnamed.MappedFlow
import unnamed.ProcessFinished
import unnamed.RecordingDetailsState
import unnamed.RetryAvailable
import unnamed.SuccessState
import unnamed.AndroidRecording
import unnamed.RecapDao
import unnamed.SuspendCombiner
import unnamed.SuspendTransform
import unnamed.TimeSlot
import unnamed.TranscriptionResult
import unnamed.wrapFlow

@SuppressLint("StaticFieldLeak")
class TranscriptionViewModel(
    val context: Context,
    val dao: RecapDao,
) : BaseViewModel() {

    val transcription = MutableStateFlow<AndroidRecording?>(null)

    /**
     * These getters return the same flow or DAO, so a write through any name is seen through all
     * of them.
     */
    val recording: MutableStateFlow<AndroidRecording?> get() = transcription
    val appContext: Context get() = context
    val recapDao: RecapDao get() = dao

    val recordingState: MutableStateFlow<AndroidRecording?> get() = transcription

    val recordingRepository: RecapDao get() = dao

    val transcript: AndroidRecording? get() = transcription.value

    val title = MutableStateFlow("")

    val detailsState: Flow<RecordingDetailsState> = transcription.map { recording ->
        val processState = when {
            recording == null -> null
            // For example, a summary with no bullet list gives RetryAvailable; both present give
            // ProcessFinished; no recording gives a null process state.
            recording.summary == null || recording.bulletList == null -> RetryAvailable()
            else -> ProcessFinished()
        }
        RecordingDetailsState(recording, processState, null)
    }

    val result = MutableStateFlow<TranscriptionResult?>(null)

    val status = MutableStateFlow(LoadState.LOADING)

    val progress = MutableStateFlow<Any?>(null)

    var firstLoad = true

    val displayFlow = MappedFlow(
        wrapFlow(CombinedFlow(title, transcription, SuspendTransform(this, null, 8))),
        3
    )


    /**
     * Starts as SuccessState, so the combined flow has a value for it before anything sets the
     * labels.
     */
    val speakerLabels = MutableStateFlow<Any?>(SuccessState)

    val combinedState2 = CombinedArrayFlow(
        arrayOf<Flow<*>>(transcription, speakerLabels, result),
        SuspendCombiner(4, null, 1)
    )

    val player: TranscriptPlayer by lazy { TranscriptPlayer(context, viewModelScope) { findSegmentIndex(it) } }

    val playbackState: StateFlow<PlaybackState> get() = player.state
    val playbackPosition: StateFlow<Long?> get() = player.position

    /**
     * Combining with player.position here touches the lazy player, so the player is built along
     * with the view model; with no position yet, -1 is passed.
     */
    val items: Flow<List<UnifiedTranscriptionItem>?> = combine(transcription, player.position) { recording, position ->
        TranscriptListBuilder(recording, this, TranslationJobHandle(position ?: -1L)).buildTranscriptList()
    }

    /**
     * With no replay, events sent while nothing collects are not kept; up to four can wait for
     * slow collectors.
     */
    val uiEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 4)

    fun pause() = player.pause()

    fun reload() {
        // With no file location the player is only toggled, without loading anything.
        transcription.value?.fileLocation?.let { player.load(it) }
        player.toggle()
    }

    override fun onCleared() {
        player.release()
        super.onCleared()
    }

    // Shows the error state for two seconds, then falls back to loading.
    suspend fun flashError() {
        // Suspends its caller for two seconds before status falls back.
        status.value = LoadState.ERROR

        delay(2000L)

        status.value = LoadState.LOADING
    }

    /**
     * Bounds are inclusive and the first match wins: with segments 0–1000 and 1000–2500, 1000
     * gives 0, 1500 gives 1, and 3000 gives -1. With no speaker transcription the result is -1.
     */
    fun findSegmentIndex(timeMillis: Long): Int {
        val segments = transcription.value?.transcriptionWithSpeakers?.segments ?: return -1

        val timeSlots = segments.map { TimeSlot(it.startMs, it.endMs) }

        if (segments.size != timeSlots.size) {
            ErrorReporter.report(
                Throwable("getSegmentListPositionForAudioPositionError"),
                "segments=${segments.size} segmentTimeSlots=${timeSlots.size}"
            )
        }

        timeSlots.forEachIndexed { index, slot ->
            if (timeMillis <= slot.end && slot.start <= timeMillis) {
                return index
            }
        }

        return -1
    }

    enum class LoadState {
        LOADING, DONE, ERROR
    }
}
