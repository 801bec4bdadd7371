/*
 * Derives the Transcribe screen's state from the upload service and from the user's pick.
 * TranscribeSession exposes the upload status and the recording to show. TranscribeEventTransform
 * folds upload status, shown recording, stored recordings and the latest message into a
 * TranscribeStatus, and as it does so writes the selection, message, progress and status into
 * TranscribeViewModel. TranscribeUiStateTransform turns those four values into a TranscribeState
 * for rendering. StatusUpdateTask sets a status directly, RecordingsUpdateAction drops a selection
 * whose recording is gone, and upload progress is read from UploadManager.progress on each call
 * rather than passed in.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.TranscribeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/** Where the Transcribe screen's work stands. */
enum class TranscribeStatus {
    /**
     * TranscribeEventTransform never yields IDLE, TRANSLATING or TRANSLATED; StatusUpdateTask can
     * set any status, these included.
     */
    IDLE,
    NO_FILE,
    READY,
    UPLOADING,
    IN_PROGRESS,
    TRANSLATING,
    TRANSLATED,
    COMPLETED,
    FAILED,
}

/** The running cloud upload as the Transcribe screen follows it. */
object TranscribeSession {
    /** The state of the upload service. */
    val state: StateFlow<UploadStatus> get() = UploadManager.status

    /** The recording the screen shows: the one picked for upload, else the one being (or last) uploaded. */
    val shown: AndroidRecording? get() = TranscriptionState.currentRecording.value ?: UploadManager.recap.value

    /** [shown], each time the pick or the upload changes. */
    val result: Flow<AndroidRecording?> get() = TranscriptionState.currentRecording.combine(UploadManager.recap) { _, _ -> shown }
}

/** Messages for the Transcribe screen (for example an error to show); null when there is none. */
object TranscriptionEvents {
    /**
     * Holds only the latest message; as a StateFlow it skips a value equal to the current one, so
     * posting the same string twice emits once, and writing null clears it.
     */
    val events = MutableStateFlow<String?>(null)
}

/** Work the Transcribe screen waits on, cancelled when a new one starts. */
class PendingTask private constructor() {
    var job: Job? = null

    /**
     * Cancels the held job, if any, and forgets it, so a second cancel() does nothing.
     */
    fun cancel() {
        job?.cancel()
        job = null
    }

    companion object {
        /**
         * The constructor is private, so instances come only from this factory.
         */
        fun create(): PendingTask = PendingTask()
    }
}

/** Clears the screen's selection when the selected recording is no longer stored. */
class RecordingsUpdateAction(
    private val viewModel: TranscribeViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (List<AndroidRecording>) -> Unit {
    override suspend fun invoke(recordings: List<AndroidRecording>) {
        // With no selection there is nothing to check, so the call returns at once.
        val selected = viewModel.selectedText.value ?: return
        // Recordings are matched by title, so a selection whose title no longer appears, or any
        // selection against an empty list, is cleared.
        if (recordings.none { it.title == selected }) viewModel.selectedText.value = null
    }
}

/**
 * Turns the upload service's state, the shown recording ([TranscribeSession.shown]), the stored
 * recordings, the latest message and the chosen language into the screen's status (and its
 * selected file, message and progress).
 */
class TranscribeEventTransform(
    private val viewModel: TranscribeViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (UploadStatus, AndroidRecording?, List<AndroidRecording>, String?, String?) -> TranscribeStatus {
    override suspend fun invoke(
        state: UploadStatus,
        recording: AndroidRecording?,
        recordings: List<AndroidRecording>,
        message: String?,
        language: String?,
    ): TranscribeStatus {
        // Uploading splits on progress: null or 0 gives UPLOADING, 12 gives IN_PROGRESS. Idle
        // gives NO_FILE only when nothing is shown and every stored recording already has a
        // transcription, which an empty list also satisfies; one untranscribed recording makes it
        // READY. The language argument plays no part.
        val status = when (state) {
            is UploadStatus.Uploading -> if ((UploadManager.progress.value ?: 0) > 0) TranscribeStatus.IN_PROGRESS else TranscribeStatus.UPLOADING
            is UploadStatus.Error -> TranscribeStatus.FAILED
            is UploadStatus.Done -> TranscribeStatus.COMPLETED
            is UploadStatus.Idle -> if (recording == null && recordings.none { !it.hasTranscription() }) TranscribeStatus.NO_FILE else TranscribeStatus.READY
        }
        // Every call writes these as side effects: the selection follows the shown recording (null
        // when none), an upload error's userMsg takes precedence over the latest message, and a
        // null progress is published as 0.
        viewModel.selectedText.value = recording?.title
        viewModel.pendingText.value = (state as? UploadStatus.Error)?.userMsg ?: message
        viewModel.progress.value = UploadManager.progress.value ?: 0
        // The status is stored before it is returned, so the view model and the caller see the
        // same value.
        viewModel.transcribeStatus.value = status
        return status
    }
}

/**
 * Sets a view model's status, launched from it: the Transcribe screen's [TranscribeStatus], or the
 * export status ([ImportStatus]) of a [RecapViewModel].
 */
class StatusUpdateTask(
    private val viewModel: Any,
    private val status: Any,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The status must match the view model: a TranscribeViewModel takes a TranscribeStatus and
        // a RecapViewModel an ImportStatus, else the cast throws ClassCastException; any other
        // view model throws IllegalArgumentException. The scope argument is not used.
        when (viewModel) {
            is TranscribeViewModel -> viewModel.transcribeStatus.value = status as TranscribeStatus
            is RecapViewModel -> viewModel.exportStatus.value = status as ImportStatus
            else -> throw IllegalArgumentException("No status for ${viewModel.javaClass.name}")
        }
    }
}

/** The screen state for a status, the selected file's name, the message and the progress in percent. */
class TranscribeUiStateTransform(
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (TranscribeStatus, String?, String?, Int) -> TranscribeState {
    override suspend fun invoke(status: TranscribeStatus, selected: String?, pending: String?, progress: Int): TranscribeState {
        // Size and duration come from TranscribeSession.shown at call time, not from an argument,
        // and fall back to 0 when nothing is shown.
        val shown = TranscribeSession.shown
        // info is a one-item list when a file is selected and null otherwise, so every state below
        // carries null file info without a selection.
        val info = selected?.let { listOf(TranscribeState.UploadInfo(it, shown?.fileSize ?: 0L, shown?.duration ?: 0L)) }
        return when (status) {
            // IDLE, NO_FILE and READY render alike: NoFile without a selection, Ready with one, so
            // a selection outweighs a NO_FILE status.
            TranscribeStatus.IDLE, TranscribeStatus.NO_FILE -> if (info == null) TranscribeState.NoFile else TranscribeState.Ready(info)
            TranscribeStatus.READY -> if (info == null) TranscribeState.NoFile else TranscribeState.Ready(info)
            TranscribeStatus.UPLOADING -> TranscribeState.Uploading(info)
            // A pending message replaces the percentage when set; without one, progress 42 shows
            // "42%".
            TranscribeStatus.IN_PROGRESS -> TranscribeState.InProgress(listOf(pending ?: "$progress%"), info)
            TranscribeStatus.TRANSLATING -> TranscribeState.Translating(info)
            TranscribeStatus.TRANSLATED -> TranscribeState.Translated(info)
            TranscribeStatus.COMPLETED -> TranscribeState.Completed(info)
            // Failed carries the message, null when none was given.
            TranscribeStatus.FAILED -> TranscribeState.Failed(pending, info)
        }
    }
}
