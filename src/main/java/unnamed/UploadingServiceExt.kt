/*
 * Provides the upload service's notification helpers and the transcription pipeline it runs.
 * runRecapPipeline sets the UploadManager flows and then calls showPleaseWait, which builds the
 * notification from those flows, so each state is written before it is posted. On failure the
 * pipeline stores the error for the screen, clears the job id, waits and stops the service. On
 * success it returns the recording with its transcript's location.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val UPLOAD_CHANNEL = "UploadingChannel"
/**
 * Every post uses this id, so each notification replaces the previous one instead of adding
 * another.
 */
private const val UPLOAD_NOTIFICATION_ID = 2

/** Creates the notification channel of the upload notification (Android 8 and up). */
fun UploadingService.ensureUploadChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
        val manager = getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(UPLOAD_CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(UPLOAD_CHANNEL, getString(R.string.upload_in_progress), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }
}

/** Runs [block] on the main thread. */
fun UploadingService.scheduleOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Shows the current upload state and recording in the service's notification. */
fun UploadingService.showPleaseWait() {
    // Reads the flows' current values, so callers must set status and recap first.
    val notification = buildNotification(UploadManager.status.value, UploadManager.recap.value)
    val manager = getSystemService(NotificationManager::class.java) ?: return
    try {
        manager.notify(UPLOAD_NOTIFICATION_ID, notification)
    } catch (e: SecurityException) {
        AppLogger.e(e, "Cannot post the upload notification")
    }
}

/**
 * Transcribes [recording] in the cloud and saves the transcript on the device. Gives the
 * recording with its transcript's location, or null after a failure (shown to the user, then the
 * service stops).
 */
suspend fun UploadingService.Companion.runRecapPipeline(
    service: UploadingService,
    recording: AndroidRecording,
): AndroidRecording? {
    UploadManager.status.value = UploadStatus.Uploading
    UploadManager.progress.value = 0
    service.showPleaseWait()
    // current gathers the changes to the recording, so the job id written by the callback also
    // reaches the failure and success copies below.
    var current = recording
    val result = TranscriptionUtils.processRecording(
        recording,
        { jobId ->
            current = current.copy(replicateJobId = jobId)
            // The job id is stored as soon as it is known, before the transcription ends.
            service.recapDao.update(current)
            UploadManager.progress.value = 10
        },
        { status -> logTranscriptionStatus(status) },
    )
    // The document is saved only for a SUCCESS status; its time is the moment of saving, not of
    // recording.
    val location = if (result.status == UploadStatus.SUCCESS) {
        val document = TranscriptionDocument(
            System.currentTimeMillis(), result.segments, recording.language, result.summaries, result.titles,
        )
        withContext(Dispatchers.IO) { TranscriptionUtils.saveTranscriptionDocument(document) }
    } else {
        null
    }
    // location is null both when the run failed and when saving gave no location.
    if (location == null) {
        val error = result.error
        // With no error text the generic message is used; otherwise the error text fills the
        // detailed message.
        val message = if (error.isNullOrBlank()) service.getString(R.string.upload_task_error)
        else service.getString(R.string.upload_task_error_detailed, error)
        UploadManager.status.value = UploadStatus.Error(message)
        UploadManager.progress.value = null
        TranscriptionState.summaryState.value = RecordingSummaryState.Error(message)
        service.recapDao.update(current.copy(replicateJobId = null))
        service.showPleaseWait()
        // The wait keeps the error notification up for 1.5 seconds before the service stops.
        delay(1500)
        service.stopUpload()
        return null
    }
    UploadManager.status.value = UploadStatus.Done
    UploadManager.progress.value = 100
    service.showPleaseWait()
    // The first title is used only when it is not blank and does not start with "Server error".
    // For example, titles ["Server error 500"] give null, so the recording keeps its own title.
    val title = result.titles.firstOrNull()?.takeIf { it.isNotBlank() && !it.startsWith("Server error") }
    return current.copy(
        transcriptionV2 = location,
        replicateJobId = null,
        title = if (recording.title.isBlank() && title != null) title else recording.title,
    )
}
