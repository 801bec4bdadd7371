/*
 * Renames speakers in the view model's current recording, either every segment of the selected
 * speaker or only the selected segment, which can also get a new speaker number. It puts the
 * updated recording and result into the view model, then saves through recapDao. When the speaker
 * transcription has a file location, or transcriptionV2 exists, it saves the recording without the
 * speaker transcription and writes that data on the IO dispatcher instead. onError runs when the
 * recording, result or speaker transcription is missing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel

class TranscriptionSpeakerAssigner(
    private val viewModel: TranscriptionViewModel,
    private val replaceAllSpeakers: Boolean,
    private val speakerSelection: SpeakerSelection,
    private val speakerName: String,
    private val numberSpeakers: Boolean
) {
    suspend fun assign() {
        val context = viewModel.appContext
        val onError = DispatchingTask(viewModel, 4)
        // With no recording there is nothing to edit, so onError runs and nothing is saved.
        val recording = viewModel.recording.value ?: run { onError(); return }
        val segments = recording.transcriptionWithSpeakers?.segments ?: emptyList()

        val updatedSegments = if (replaceAllSpeakers) {
            // Matching by speaker number renames that speaker in every segment; only
            // alternativeSpeakerName changes.
            segments.map { segment ->
                if (segment.speakerNumber == speakerSelection.speaker.number) {
                    segment.copy(alternativeSpeakerName = speakerName)
                } else {
                    segment
                }
            }
        } else {
            segments.mapIndexed { index, segment ->
                if (speakerSelection.index == index) {
                    if (numberSpeakers) {
                        // Example: if the highest existing number is 2, the segment becomes number
                        // 3 with the name "<prefix> 3". Because an index matched, segments is not
                        // empty and maxOf cannot throw.
                        val nextNumber = segments.maxOf { it.speakerNumber } + 1
                        segment.copy(
                            speakerName = "${StringUtils.speakerPrefix(context)} $nextNumber",
                            speakerNumber = nextNumber,
                            alternativeSpeakerName = speakerName
                        )
                    } else {
                        segment.copy(alternativeSpeakerName = speakerName)
                    }
                } else {
                    segment
                }
            }
        }

        val updatedWithSpeakers = recording.transcriptionWithSpeakers?.copy(segments = updatedSegments)
        val result = viewModel.result.value?.copy(segments = updatedSegments)
        // Distinct speaker numbers after the edit, e.g. 1, 1, 2, 3 gives 3.
        val speakerCount = updatedSegments.map { it.speakerNumber }.toSet().size
        val updatedRecording = recording.copy(transcriptionWithSpeakers = updatedWithSpeakers, numberOfSpeakers = speakerCount)

        viewModel.recording.value = updatedRecording
        viewModel.result.value = result
        val hasFileV2 = recording.transcriptionWithSpeakersLocation != null
        val repository = viewModel.recapDao

        if (!hasFileV2) {
            if (recording.transcriptionV2 != null) {
                val updated = updatedRecording.copy(transcriptionWithSpeakers = null)
                repository.save(updated)
                // The recording is already saved by this point, so a missing result only skips the
                // file write.
                if (result == null) {
                    onError()
                    return
                }
                ViewModelCoroutines.withContext(
                    DispatcherHolder.io,
                    WriteTranscriptionResultTask(SpeakerTaskCallback(onError, 1), context, result)
                )
            } else {
                // With neither a speaker file nor transcriptionV2, the speaker transcription is
                // stored with the recording itself.
                repository.save(updatedRecording)
            }
        } else {
            // The speaker transcription lives in a separate file, so it is not stored with the recording
            val updated = updatedRecording.copy(transcriptionWithSpeakers = null)
            repository.save(updated)
            if (updatedWithSpeakers == null) {
                onError()
            } else {
                ViewModelCoroutines.withContext(
                    DispatcherHolder.io,
                    WriteSpeakerTranscriptionTask(SpeakerTaskCallback(onError, 0), context, updatedWithSpeakers)
                )
            }
        }
    }
}
