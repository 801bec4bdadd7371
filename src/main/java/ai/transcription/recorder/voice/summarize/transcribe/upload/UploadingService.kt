/*
 * Runs a transcription upload as a foreground service. onStartCommand reads the recap queued in
 * UploadManager.recap, posts an Idle notification and goes foreground. It then launches
 * UploadServiceJob on the IO dispatcher when a recap is present. upload wraps the transcription
 * call in ApiUtils.safeCall and, on success, saves a timestamped transcript payload whose id
 * becomes transcriptionV2. On failure it publishes an Error status, clears replicateJobId in the
 * stored recap, waits 1.5 seconds and ends the service through stopUpload, which cancels
 * UploadManager.job and resets the status to Idle.
 */
package ai.transcription.recorder.voice.summarize.transcribe.upload

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.graphics.drawable.IconCompat

import java.time.Instant

import unnamed.ApiUtils
import unnamed.UploadServiceJob
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import unnamed.UploadSegmentHelpers
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Recap
import unnamed.RecapDao
import unnamed.RecordingService
import unnamed.ResultStatus
import kotlinx.coroutines.withContext
import unnamed.SupabaseUserManager
import unnamed.ensureUploadChannel
import unnamed.isPremium
import unnamed.TranscriptPayload
import unnamed.UploadErrorReporter
import unnamed.UploadManager
import unnamed.UploadStatus
import unnamed.SaveTranscriptTask
import unnamed.AppLogger
import unnamed.UploadNotificationPartInitializer
import unnamed.TranscriptionCallTask

class UploadingService : RecordingService() {
    lateinit var recapDao: RecapDao

    /**
     * The three notification parts are built on first use inside buildNotification and reused for
     * every later notification.
     */
    private val stopPendingIntent: Lazy<Any?> = lazy(UploadNotificationPartInitializer(this, 0))

    private val appIcon: Lazy<Any?> = lazy(UploadNotificationPartInitializer(this, 1))

    private val largeIconBitmap: Lazy<Any?> = lazy(UploadNotificationPartInitializer(this, 2))

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        val uploadData = UploadManager.recap.value
        ensureUploadChannel()

        val sn = buildNotification(
            state = UploadStatus.Idle,
            recap = uploadData,
        )

        val sdk = Build.VERSION.SDK_INT
        // On API 30 or later the value is 1, on API 29 exactly it is -1, and below that it is 0,
        // which is never passed because the oldest releases use the two-argument call.
        val serviceType = when {
            sdk > 29 -> 1
            sdk > 28 -> -1
            else -> 0
        }

        if (sdk >= 34) {
            startForeground(2, sn, serviceType)
        } else if (sdk >= 29) {
            startForeground(2, sn, serviceType)
        } else {
            startForeground(2, sn)
        }

        // With no queued recap the service still goes foreground but starts no work.
        if (uploadData != null) {
            val scope = lifecycleScope
            scope.launch(Dispatchers.IO, block = UploadServiceJob(this, uploadData, null))
        }

        // START_STICKY lets the system restart the service after it is killed; the recap is then
        // read again from UploadManager.recap.
        return START_STICKY
    }

    fun buildNotification(
        state: UploadStatus,
        recap: Recap?,
    ): Notification {
        // The when covers all four UploadStatus cases, so each state maps to exactly one title
        // string.
        val titleRes = when (state) {
            is UploadStatus.Idle -> 2132017841
            is UploadStatus.Uploading -> 2132017843
            is UploadStatus.Error -> 2132017838
            is UploadStatus.Done -> 2132017811
        }
        val title = getString(titleRes)

        // An Error shows its userMsg; any other state shows the recap title, or an empty string
        // when there is no recap.
        val text = if (state is UploadStatus.Error) {
            state.userMsg
        } else {
            recap?.title ?: ""
        }

        val builder = NotificationCompat.Builder(this, "UploadingChannel")
        builder.setContentTitle(title)
        builder.setContentText(text)

        val icon = appIcon.value as IconCompat
        builder.setSmallIcon(icon)

        var largeIcon: IconCompat? = null
        val bitmap = largeIconBitmap.value as Bitmap?
        if (bitmap != null) {
            largeIcon = IconCompat.createWithBitmap(bitmap)
        }
        builder.setLargeIcon(bitmap)

        // While uploading, the notification is ongoing, shows an indeterminate progress bar and
        // does not auto-cancel; in every other state, progress is hidden and a tap dismisses it.
        val uploading = state is UploadStatus.Uploading
        builder.setOngoing(uploading)

        builder.setColorized(true)

        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        builder.setStyle(style)

        builder.setProgress(0, 0, uploading)

        // The cast requires the lazily built part to be a PendingIntent; any other value throws
        // ClassCastException.
        builder.setContentIntent(stopPendingIntent.value as PendingIntent)

        builder.setAutoCancel(!uploading)

        builder.color = ContextCompat.getColor(this, 2131099691)

        return builder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        val logger = AppLogger
        logger.tag("~!")
        logger.d("onDestroy Upload service CALLED")
        stopUpload()
    }

    /**
     * The status is reset to Idle last, after the job is cancelled and the service is asked to
     * stop.
     */
    fun stopUpload() {
        UploadManager.job?.cancel(null)
        stopForeground(2)
        stopSelf()
        UploadManager.status.value = UploadStatus.Idle
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Transcribes the recap and uploads the transcript. On failure the error is published,
         * the recap is updated and the service stops.
         */
        @JvmStatic
        suspend fun upload(service: UploadingService, recap: Recap): Recap? {
            // The result's status decides the branch below: SUCCESS saves the transcript, FAILED
            // reports and stops, and PENDING returns null with nothing stored.
            val result = ApiUtils.safeCall(recap, TranscriptionCallTask(service, recap, null), UploadErrorReporter(23))

            val remoteId: String?
            when (result.status) {
                ResultStatus.SUCCESS -> {
                    // The payload is stamped with the wall-clock time of the save, in epoch
                    // milliseconds, not the recording time.
                    val instant = Instant.now()
                    val language = recap.language
                    val timestamp = instant.toEpochMilli()
                    val payload = TranscriptPayload(
                        timestamp,
                        result.segments,
                        language,
                        result.transcript,
                        result.summary
                    )
                    // The save runs on the IO dispatcher and yields the remote id, or null when it
                    // fails.
                    remoteId = withContext(Dispatchers.IO, SaveTranscriptTask(UploadErrorReporter(24), service, payload, null))
                }

                ResultStatus.FAILED -> {
                    val user = SupabaseUserManager.userState.value
                    val isPremium = user != null && user.isPremium
                    val errorMessage = result.errorMessage
                    // The error text is included only when errorMessage is non-null and isBlank is
                    // false. Premium and other users get different strings.
                    val message = if (errorMessage != null && !errorMessage.isBlank()) {
                        // For example, an errorMessage of "timeout" is formatted into the detailed
                        // string, while "   " or null selects the plain string, each in a premium
                        // and a regular variant.
                        service.getString(if (isPremium) 2132017840 else 2132017839, errorMessage)
                    } else {
                        service.getString(if (isPremium) 2132017835 else 2132017834)
                    }
                    // The Error status stays visible for the 1.5-second delay before stopUpload
                    // replaces it with Idle.
                    UploadManager.status.value = UploadStatus.Error(message)
                    // Clearing replicateJobId in the stored row means the recap no longer points
                    // at the failed job.
                    service.recapDao.update(recap.copy(replicateJobId = null))
                    delay(1500L)
                    service.stopUpload()
                    return null
                }

                ResultStatus.PENDING -> return null
            }

            // A successful transcription whose save returned no id is reported with a fixed error
            // string and stops the service.
            if (remoteId == null) {
                val user = SupabaseUserManager.userState.value
                service.getString(if (user != null && user.isPremium) 2132017837 else 2132017836)
                service.recapDao.update(recap.copy(replicateJobId = null))
                val message = service.getString(2132017834)
                UploadManager.status.value = UploadStatus.Error(message)
                delay(1500L)
                service.stopUpload()
            }

            // Every returned copy clears pendingUpload and takes the size of
            // UploadSegmentHelpers.countedSegments(result.segments) as segmentCount.
            val segmentCount = UploadSegmentHelpers.countedSegments(result.segments).size
            // The returned copy carries the saved transcript's id as transcriptionV2 and has
            // replicateJobId cleared.
            return recap.copy(
                transcriptionV2 = remoteId,
                replicateJobId = null
            )
        }
    }
}
