/*
 * Saves a copy of the recording with its summary replaced by the given text, stamped with the
 * current time and the recording's language.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService

class RecapSaveCoroutine(
    private val uploadingService: UploadingService,
    private val recap: AndroidRecording,
) : suspend (String) -> Unit {
    override suspend fun invoke(summary: String) {
        uploadingService.recapDao.save(recap.copy(summary = SummaryTranscription(System.currentTimeMillis(), summary, recap.language)))
    }
}
