/*
 * Saves speaker edits of a transcript as JSON files under the app's external files directory. Both
 * write tasks serialise their object with JsonProvider.json to a file named after its created time
 * or timestamp. They pass any failure, or null on success, to a callback, and SpeakerTaskCallback
 * logs and runs onError only when there is a failure. Both use the same name pattern, so for one
 * number the later write replaces the earlier file.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The speaker picked in the transcript: the segment [index] and its [speaker]. */
data class SpeakerSelection(val index: Int, val speaker: Speaker) {
    data class Speaker(val number: Int, val name: String)
}

/** Failure callback of a speaker write: runs [onError] when the write failed (kind 0: speakers file, 1: V2 result). */
class SpeakerTaskCallback(private val onError: () -> Any?, private val kind: Int) : (Throwable?) -> Unit {
    /**
     * A null error means the write succeeded and nothing happens.
     */
    override fun invoke(error: Throwable?) {
        if (error != null) {
            AppLogger.e(error, "speaker write failed (kind $kind)")
            onError()
        }
    }
}

private fun transcriptionFile(context: Context, id: Long): File {
    val dir = File(context.getExternalFilesDir(null), "transcriptions")
    // mkdirs's result is not checked; if it fails, the write that follows throws and the task
    // reports that error.
    if (!dir.exists()) dir.mkdirs()
    // For example, id 42 gives recap_transcription_42.json.
    return File(dir, "recap_transcription_$id.json")
}

/** Writes the transcript with speakers to `transcriptions/recap_transcription_<created>.json`. */
class WriteSpeakerTranscriptionTask(
    private val callback: (Throwable?) -> Unit,
    private val context: Context,
    private val transcription: TranscriptionWithSpeakers,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching catches every Throwable, cancellation included, so the callback always runs
        // with the outcome.
        val error = runCatching {
            transcriptionFile(context, transcription.created)
                .writeText(JsonProvider.json.encodeToString(TranscriptionWithSpeakers.serializer(), transcription))
        }.exceptionOrNull()
        callback(error)
    }
}

/** Writes an edited V2 transcription result to `transcriptions/recap_transcription_<timestamp>.json`. */
class WriteTranscriptionResultTask(
    private val callback: (Throwable?) -> Unit,
    private val context: Context,
    private val result: TranscriptionResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same pattern as the speaker write: the failure or null goes to callback, never thrown.
        val error = runCatching {
            transcriptionFile(context, result.timestamp)
                .writeText(JsonProvider.json.encodeToString(TranscriptionResult.serializer(), result))
        }.exceptionOrNull()
        callback(error)
    }
}
