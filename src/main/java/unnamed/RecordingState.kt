/*
 * Lists the recorder's states and keeps the process-wide recorder data in the companion. The flows
 * and the amplitude list live in a singleton, so every screen and the service see one copy.
 * synchronizedList guards single calls only; iterating the list still needs a lock on it.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where the recorder stands. The companion holds the process-wide recording state shared by the
 * record screen and [ai.transcription.recorder.voice.summarize.record.RecordService].
 */
enum class RecordingState {
    IDLE,
    RECORDING,
    PAUSED,
    ERROR_STARTING,
    ERROR_SAVING,
    ERROR_RESUMING;

    companion object INSTANCE {
        /** Current state of the recorder. */
        val recordingState: MutableStateFlow<RecordingState> = MutableStateFlow(IDLE)

        /** Recorded time in ms, pauses excluded. */
        val recordingDurationMs: MutableStateFlow<Long> = MutableStateFlow(0L)

        /** Amplitudes sampled while recording, for the waveform. */
        val recordingAmps: MutableList<Int> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/**
 * Other names for the same enum; all of them reach the one companion state.
 */
typealias RecordingStatus = RecordingState
typealias RecordingManager = RecordingState
typealias RecordingStateHolder = RecordingState

/** Starts recording on the service with the details the record screen passes. */
class RecordingStartCoroutine(
    private val service: ai.transcription.recorder.voice.summarize.record.RecordService,
    private val startTimeInMilli: Long?,
    private val language: String?,
    private val title: String?,
    private val speakers: Int?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        service.startRecording(startTimeInMilli, language, title, speakers)
    }
}
