package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide state of the recording being transcribed and summarised. */
object TranscriptionState {
    /** Progress of the current transcription and summary. */
    @JvmField
    val summaryState = MutableStateFlow<RecordingSummaryState>(RecordingSummaryState.Idle)

    /** The recording being processed. */
    @JvmField
    val currentRecording = MutableStateFlow<AndroidRecording?>(null)

    /** The same recording, under the name the Java callers use. */
    @JvmField
    val recordingFlow = currentRecording

    /** Text shown while the recording is processed. */
    @JvmField
    val text = MutableStateFlow("")

    /** Elapsed processing time as mm:ss. */
    @JvmField
    val elapsedText = MutableStateFlow("00:00")

    /** True while an audio file is being imported. */
    @JvmField
    val isImportingAudio = MutableStateFlow(false)

    /** When processing started, in epoch ms. */
    @JvmField
    var startTime: Long = 0L

    /** Seconds processing has taken so far. */
    @JvmField
    var totalTimeTaken: Long = 0L

    /** The job that counts [totalTimeTaken]. */
    @JvmField
    var job: Job? = null
}

/** The same state under the name the list view model uses. */
typealias SummaryRepository = TranscriptionState
