package ai.transcription.recorder.voice.summarize.transcription

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.BaseViewModel
import unnamed.CombinedArrayFlow
import unnamed.CombinedFlow
import unnamed.ErrorReporter
import unnamed.MappedFlow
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

    val result = MutableStateFlow<TranscriptionResult?>(null)

    val status = MutableStateFlow(LoadState.LOADING)

    val progress = MutableStateFlow<Any?>(null)

    var firstLoad = true

    val displayFlow = MappedFlow(
        wrapFlow(CombinedFlow(combinedFlow, transcription, SuspendTransform(this, null, 8))),
        3
    )

    val title = MutableStateFlow("")

    val speakerLabels = MutableStateFlow(emptyMap<String, String>())

    val combinedState2 = CombinedArrayFlow(
        arrayOf<Flow<*>>(transcription, speakerLabels, result),
        SuspendCombiner(4, null, 1)
    )

    // Shows the error state for two seconds, then falls back to loading.
    suspend fun flashError() {
        status.value = LoadState.ERROR

        // The delay suspends the caller, so the fragment's load coroutine returns only after the
        // status is reset.
        delay(2000L)

        status.value = LoadState.LOADING
    }

    fun findSegmentIndex(timeMillis: Long): Int {
        // Returns -1 before anything has loaded, and for a record without speaker data.
        val segments = transcription.value?.transcriptionWithSpeakers?.segments ?: return -1

        val timeSlots = segments.map { TimeSlot(it.start, it.end) }

        if (segments.size != timeSlots.size) {
            ErrorReporter.report(
                Throwable("getSegmentListPositionForAudioPositionError"),
                "segments=${segments.size} segmentTimeSlots=${timeSlots.size}"
            )
        }

        // Both ends are inclusive and the first match wins: with slots [0,1000] and [1000,2000],
        // 1000 ms maps to index 0.
        timeSlots.forEachIndexed { index, slot ->
            if (timeMillis <= slot.end && slot.start <= timeMillis) {
                return index
            }
        }

        // -1 also covers a time that falls in a gap between segments or outside all of them.
        return -1
    }

    enum class LoadState {
        LOADING, DONE, ERROR
    }
}
