/*
 * Runs as a suspending block that turns the payload into a transcript document and saves it
 * through TranscriptionUtils, giving back whatever the save returns. Any exception from building
 * or saving the document goes to onError and yields null instead of propagating to the scope.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves a finished transcript on the device; gives the saved file's path (the recording's remote id), or null. */
class SaveTranscriptTask(
    private val onError: (Throwable) -> Unit,
    @Suppress("unused") private val service: UploadingService,
    private val payload: TranscriptPayload,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = try {
        TranscriptionUtils.saveTranscriptionDocument(payload.toDocument())
    } catch (e: Exception) {
        onError(e)
        null
    }
}
