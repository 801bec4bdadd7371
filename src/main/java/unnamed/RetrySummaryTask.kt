/*
 * Retries building a recording's summary through SummaryApi and stores the answer. The function
 * sets the view model's speakerLabels to ProcessingState and builds a SummaryRequest from the
 * current recording's transcript and summary. On a non-blank answer it saves an updated copy to
 * the repository and to recordingState, then sets SuccessState. A missing recording or a blank
 * answer launches RetrySummaryAction or EmptySummaryAction on the view model's scope and returns
 * early. RetrySummaryTask wraps the function so it can be passed as a coroutine block.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** [asBullets]: the answer is stored as the recording's bullet list (the bullets tab's retry), else as its summary. */
suspend fun retrySummaryTask(viewModel: TranscriptionViewModel, asBullets: Boolean = false) {
    viewModel.speakerLabels.value = ProcessingState
    // If recordingState is null, RetrySummaryAction is launched, the exception is logged and
    // nothing else runs, so speakerLabels keeps ProcessingState unless that action changes it.
    val recording = viewModel.recordingState.value ?: run {
        viewModel.viewModelScope.launch(block = RetrySummaryAction(viewModel, null))
        AppLogger.recordException(Throwable("RecordingIsNullInRetrySummary"))
        return
    }
    val suffix = StringUtils.suffixFor(viewModel.transcript)
    val transcriptionText = recording.getTextTranscription(true, true, suffix)
    val summaryText = recording.getSummaryTranscription() ?: ""
    val language = recording.language
    
    // The prompt asks for a dash-prefixed bullet list whatever asBullets is, and it embeds the
    // existing summary text, which is empty when the recording has none.
    val summaryPrompt = "Create a short bullet point list of the most important points from the $language text below. " +
        "Normal the bullet points are present, but now they are missing. " +
        "Reduce the text to the shortest possible format and only add items to the list that are of key significance. " +
        "Each bullet should be no more than 15 words, starting with a dash and on a new line. " +
        "The list should be in $language\n\nText: $summaryText"

    val request = SummaryRequest(
        transcript = transcriptionText,
        markdown = summaryText,
        frameworkInstruction = "",
        customInstructions = summaryPrompt,
        correctTo = "",
        language = "",
        correctorUserId = "",
        recordingId = ""
    )

    // A null response or a null summary becomes an empty string through orEmpty and takes the same
    // early return as a blank answer.
    val response = SummaryApi.instance.summarize(request)
    val summary = response?.summary.orEmpty()
    if (summary.isBlank()) {
        viewModel.viewModelScope.launch(block = EmptySummaryAction(viewModel, null))
        return
    }

    viewModel.speakerLabels.value = FormatEvent(SummaryFormat.BULLETS)
    // Only update the recording when the processing has been completed successfully
    val updatedRecording = if (asBullets) recording.copy(bulletList = BulletsSummary(recording.created, summary, recording.language)) else recording.copy(
        summary = SummaryTranscription(
            created = recording.created,
            summary = summary,
            language = recording.language,
            null
        )
    )
    // The same copy is saved and then published, and it keeps the old recording's created time and
    // language.
    viewModel.recordingRepository.update(updatedRecording)
    viewModel.recordingState.value = updatedRecording
    viewModel.speakerLabels.value = SuccessState
    AnalyticsHolder.log(RetrySummaryEvent("SUCCESS"))
}

/** The summary retry as a coroutine block, as the summary tab's retry button starts it. */
class RetrySummaryTask(
    private val viewModel: TranscriptionViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the default asBullets of false is used here, so this path replaces the summary and
     * never the bullet list.
     */
    override suspend fun invoke(scope: CoroutineScope) = retrySummaryTask(viewModel)
}
