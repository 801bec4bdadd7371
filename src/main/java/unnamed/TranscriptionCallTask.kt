/*
 * Runs one transcription for the upload service and maps its outcome to an ApiUtils.CallResult.
 * Along the way it persists the job id through the service's recapDao as soon as processRecording
 * reports it, and sends analytics about the finished job.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import kotlin.coroutines.Continuation

/**
 * The upload service's transcription call: sends [recap] through [TranscriptionUtils.processRecording]
 * and keeps the started job's id on the stored recording.
 */
class TranscriptionCallTask(
    private val service: UploadingService,
    private val recap: AndroidRecording,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend () -> ApiUtils.CallResult {
    override suspend fun invoke(): ApiUtils.CallResult {
        // Each reported job id is stored as a copy of recap in which only replicateJobId changes.
        val result = TranscriptionUtils.processRecording(
            recap,
            { jobId -> service.recapDao.update(recap.copy(replicateJobId = jobId)) },
            { status -> logTranscriptionStatus(status) },
        )
        // Only SUCCESS yields segments; any other status becomes FAILED, carrying result.error.
        return if (result.status == UploadStatus.SUCCESS) {
            // The full text is the segment texts joined with single spaces, e.g. "Hi" and "there"
            // give "Hi there".
            ApiUtils.CallResult(
                ResultStatus.SUCCESS,
                result.segments,
                result.segments.joinToString(" ") { it.text },
                result.summaries,
                result.titles,
            )
        } else {
            ApiUtils.CallResult(ResultStatus.FAILED, errorMessage = result.error)
        }
    }
}

/** Logs what a finished transcription job produced and how fast it ran. */
fun logTranscriptionStatus(status: ActiveRecording.StartTranscriptionStatus) {
    // The length figures are logged on every call; the speed event needs a processing time, and a
    // missing transcript is also logged as an error with its origin and error text.
    AnalyticsEventLogger.log(TranscriptionInfoEvent(status.textLength, status.summariesLength, status.titlesLength))
    if (status.processingTime != null) {
        AnalyticsEventLogger.log(TranscribeSpeedEvent(status.processingTime, status.speedFactor))
    }
    if (!status.hasTranscript) {
        AppLogger.e(Throwable("TranscriptionFailed"), "Transcription of ${status.origin} audio failed: ${status.error}")
    }
}
