/*
 * Holds two suspending blocks that change a recording: one runs a chat turn about the recording
 * and saves the conversation back, the other stores a reset copy of a recording. The chat block
 * shares the view model's states: dataSource holds the chat rows, recordingState the recording and
 * segmentsState the speaker segments. It adds a pending row, asks ChatApi (a check first, then the
 * model), swaps the row for its answered copy, then writes the encoded conversation to the
 * repository and back to recordingState.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Asks [text] about the recording shown on the chatting screen: the question appears at once,
 * the answer (or the refusal or error) replaces it, and the conversation is saved to the recording.
 */
class SendAnswerCoroutine(
    private val viewModel: PlanSyncController,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Taken before the pending row is added, so the history sent with the question holds only
        // earlier turns and not the question itself.
        val earlier = viewModel.dataSource.value.filterIsInstance<ChatItem>()
        val pending = ChatItem(question = text)
        viewModel.dataSource.value = viewModel.dataSource.value + pending
        val recording = viewModel.recordingState.value
        // Speaker segments kept in a file are read once into segmentsState.
        recording?.transcriptionWithSpeakersLocation?.let { TranscriptLoadFlow(viewModel, it).run() }

        val answer = try {
            val check = ChatApi.check(text)
            // The check result is compared to false, so a null isAllowed counts as allowed and
            // goes on to the model.
            if (check.isAllowed == false) {
                ChatItem.Answer("Your question can't be answered: ${check.disAllowedCategories ?: "not allowed"}", true)
            } else {
                val messages = ArrayList<ChatMessage>()
                transcriptText(recording)?.let {
                    messages.add(ChatMessage("system", "Answer questions about this recording transcript:\n$it"))
                }
                earlier.forEach { messages.addAll(it.toMessages()) }
                messages.add(ChatMessage("user", text))
                // The recording's created value goes as text; with no recording an empty string is
                // sent.
                val reply = ChatApi.ask(messages, recording?.created?.toString() ?: "")
                // A null or blank reply still becomes an answer, with the flag set as for a
                // refusal or an error.
                ChatItem.Answer(reply, reply.isNullOrBlank())
            }
        } catch (e: Exception) {
            AppLogger.e(e, "chat answer failed")
            ChatItem.Answer(e.message, true)
        }

        val answered = pending.copy(answer = answer)
        // Matched by identity, not equality, so an earlier row with the same question is left
        // alone; if the list no longer holds pending, nothing changes.
        viewModel.dataSource.value = viewModel.dataSource.value.map { if (it === pending) answered else it }

        // Without a recording the answer is shown but nothing is saved.
        if (recording != null) {
            // Read again after the swap, so the saved conversation includes this answered turn.
            val items = viewModel.dataSource.value.filterIsInstance<ChatItem>()
            val updated = recording.copy(chatConversation = ChatItem.encode(items))
            viewModel.repository.update(updated)
            viewModel.recordingState.value = updated
        }
    }

    /** The loaded segments (else the recording's own, wherever it keeps them) as text, else the stored plain transcription. */
    private suspend fun transcriptText(recording: AndroidRecording?): String? {
        val segments = viewModel.segmentsState.value.filterIsInstance<Segment>()
            .ifEmpty { recording?.getTranscriptionSegments().orEmpty() }
        // For example, two segments give "A: hi" and "B: ok" on separate lines.
        if (segments.isNotEmpty()) return segments.joinToString("\n") { it.speakerName + ": " + it.text }
        return recording?.transcription?.text
    }
}

/**
 * Stores [recordingCopy] (the recording with its generated content cleared) in place of
 * [original]; the recording is then transcribed again as any other, from the Transcribe screen
 * through its credit gate.
 */
class RetranscribeCoroutine(
    private val fragment: TranscriptionFragment,
    private val recordingCopy: AndroidRecording,
    private val original: AndroidRecording,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The returned count is the number of rows changed; zero means no stored row matched the
        // copy, which is logged with the original's created value rather than thrown.
        val rows = fragment.recordDao.update(recordingCopy)
        if (rows == 0) {
            AppLogger.e(Throwable("RetranscribeNotStored"), "recording ${original.created} not updated")
        }
    }
}
