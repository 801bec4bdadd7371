/*
 * Runs one recording, taken from UploadManager.recordingState, through transcription and then
 * speaker separation as a foreground service, and reports progress through
 * UploadManager.uploadState. onStartCommand shows a notification, enters the foreground and starts
 * a coroutine that runs handleTranscriptionResult and then handleSpeakersResult. The second step
 * gets the copy of the recording made by the first, and a null from either ends the chain. Every
 * failure path sets a Failed state, waits, and calls stopUploading, which also ends the successful
 * path and resets the state to Idle.
 */
package ai.transcription.recorder.voice.summarize.transcribe

import ai.transcription.recorder.voice.summarize.R
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import java.time.Instant
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AppLog
import unnamed.BaseLifecycleService
import unnamed.Recording
import unnamed.RecapDao
import unnamed.SpeakerTranscription
import unnamed.SpeakersApi
import unnamed.TranscriptionApi
import unnamed.TranscriptionBulletPoints
import unnamed.TranscriptionSummary
import unnamed.UnicornTranscription
import unnamed.UploadManager
import unnamed.UploadStatus
import unnamed.getSpeakers

class UploadingService : BaseLifecycleService(1) {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Builds the result from TranscriptionApi's response; only a non-blank transcript counts
         * as success, and then a copy of the recording is returned. Otherwise it reports failure,
         * stops the service and returns null.
         */
        private suspend fun handleTranscriptionResult(
            service: UploadingService,
            k: Recording
        ): Recording? {
            val ef = TranscriptionApi.transcribe(k, service.applicationContext)
            val transcript = ef.transcript
            val hasTranscript = !transcript.isNullOrBlank()
            val hasSummary = !ef.summary.isNullOrBlank()
            val hasBulletPoints = !ef.bulletPoints.isNullOrBlank()
            // For example, a response with only a transcript logs "TR=true SUM=false BP=false".
            Analytics.logEvent(AnalyticsEvent("TR=$hasTranscript SUM=$hasSummary BP=$hasBulletPoints"))

            return if (!transcript.isNullOrBlank()) {
                // One Instant is shared so the transcript, summary and bullet points get the same
                // timestamp.
                val now = Instant.now()
                val tm: UnicornTranscription = UnicornTranscription(
                    duration = k.duration.milliseconds,
                    time = now.toEpochMilli(),
                    text = transcript,
                    language = k.language
                )
                // A summary is stored whenever it is non-null, so a blank summary is still kept
                // even though hasSummary reports false for it.
                val sm: TranscriptionSummary? = ef.summary?.let {
                    TranscriptionSummary(
                        text = it,
                        time = now.toEpochMilli(),
                        language = k.language
                    )
                }
                val bl: TranscriptionBulletPoints? = ef.bulletPoints?.let {
                    TranscriptionBulletPoints(
                        time = now.toEpochMilli(),
                        text = it,
                        language = k.language
                    )
                }
                k.copy(
                    markdownTranscription = tm,
                    bulletPoints = bl,
                    summary = sm
                )
            } else {
                // The detailed message is used only when the API returned a non-blank error text.
                val errorMessage = if (ef.error.isNullOrBlank()) {
                    service.getString(R.string.upload_task_error)
                } else {
                    service.getString(R.string.upload_task_error_detailed, ef.error)
                }
                UploadManager.uploadState.value = UploadStatus.Failed(errorMessage)
                // The pause leaves Failed in uploadState for about 1.5 seconds, because
                // stopUploading then overwrites it with Idle.
                delay(1500)
                service.stopUploading()
                null
            }
        }

        /**
         * Succeeds only when the speaker response has segments and the DAO returns an id for the
         * stored SpeakerTranscription. It then returns a copy of the recording holding that id and
         * the speaker count.
         */
        private suspend fun handleSpeakersResult(
            service: UploadingService,
            k: Recording
        ): Recording? {
            val cd = SpeakersApi.fetchSpeakers(k, service.applicationContext)

            return if (cd.speakers.isNotEmpty()) {
                val mp: SpeakerTranscription = SpeakerTranscription(
                    time = Instant.now().toEpochMilli(),
                    segments = cd.speakers,
                    language = k.language,
                    speakers = cd.speakersList,
                    poe = cd.poe
                )
                // The insert is forced onto the IO dispatcher whatever context the caller runs in.
                val id = withContext(Dispatchers.IO) {
                    service.dao.insertTranscriptionWithSpeakers(mp)
                }
                // A null id means the row was not stored, so this is handled like an API failure,
                // with the generic message.
                if (id != null) {
                    k.copy(
                        transcriptionWithSpeakersId = id,
                        numberOfSpeakers = cd.speakers.getSpeakers().size
                    )
                } else {
                    UploadManager.uploadState.value =
                        UploadStatus.Failed(service.getString(R.string.upload_task_error))
                    delay(1500)
                    service.stopUploading()
                    null
                }
            } else {
                val errorMessage = if (cd.error.isNullOrBlank()) {
                    service.getString(R.string.upload_task_error)
                } else {
                    service.getString(R.string.upload_task_error_detailed, cd.error)
                }
                UploadManager.uploadState.value = UploadStatus.Failed(errorMessage)
                delay(1500)
                service.stopUploading()
                null
            }
        }
    }

    @Inject
    lateinit var dao: RecapDao

    /**
     * Opens the app's launch activity when the notification is tapped, and falls back to an empty
     * Intent if the package has none. FLAG_IMMUTABLE is needed for PendingIntents on Android 12
     * and later.
     */
    val contentIntent: PendingIntent by lazy {
        PendingIntent.getActivity(
            this,
            DEFAULT_FLAG,
            packageManager.getLaunchIntentForPackage(packageName) ?: Intent(),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private val largeIcon: IconCompat by lazy {
        IconCompat.createWithResource(
            this@UploadingService,
            R.drawable.ic_launcher_foreground
        )
    }
    /**
     * This is null if decoding fails, and setLargeIcon accepts null.
     */
    private val largeBitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
    }

    /**
     * Cancels the upload job and clears the state even when the system destroys the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.tag("~!")
        AppLog.debug("onDestroy Upload service CALLED")
        stopUploading()
    }

    /**
     * Takes its title from the status. Failed shows a fixed reason string, not the actual error,
     * and other states show the recording's title or an empty text.
     */
    fun buildNotification(s: UploadStatus, recording: Recording?): Notification {
        val title =
            when (s) {
                is UploadStatus.Idle -> getString(R.string.upload_notification_success_text)
                is UploadStatus.InProgress -> getString(R.string.upload_notification_progress_text)
                is UploadStatus.Failed -> getString(R.string.upload_notification_failure_text)
                is UploadStatus.Recoverable -> getString(R.string.upload_notification_recoverable_text)
            }

        val text =
            when (s) {
                is UploadStatus.Failed -> getString(R.string.upload_notification_failure_reason)
                else -> recording?.title ?: ""
            }

        val channelId = "UploadingChannel"

        val builder =
            NotificationCompat.Builder(this, channelId).apply {
                setContentTitle(title)
                setContentText(text)
                setSmallIcon(this@UploadingService.largeIcon)
                setLargeIcon(largeBitmap)
                // With max and progress at zero, an indeterminate bar is shown only while
                // InProgress; otherwise the bar is removed.
                setProgress(DEFAULT_FLAG, DEFAULT_FLAG, s is UploadStatus.InProgress)
                setAutoCancel(s !is UploadStatus.InProgress)
                setColorized(true)
                // Only an in-progress notification is ongoing, so it cannot be swiped away; any
                // other state lets a tap dismiss it.
                setOngoing(s is UploadStatus.InProgress)
                setContentIntent(contentIntent)
                setColor(ContextCompat.getColor(this@UploadingService, R.color.colorPrimary))
            }

        return builder.build()
    }

    /**
     * Cancels UploadManager's dispatcher job, leaves the foreground and stops the service, then
     * resets the shared state to Idle.
     */
    fun stopUploading() {
        UploadManager.dispatcherJob?.cancel()
        // DETACH keeps the last notification on screen after the service leaves the foreground.
        stopForeground(Service.STOP_FOREGROUND_DETACH)
        stopSelf()
        UploadManager.uploadState.value = UploadStatus.Idle
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // The recording comes from shared state, not from the intent. When it is null, no work
        // starts, but the service still enters the foreground.
        val k = UploadManager.recordingState.value
        val notification = buildNotification(UploadStatus.Idle, k)

        // Data sync type above Android Q, manifest type on Q, none before.
        val sdk = Build.VERSION.SDK_INT
        val serviceType = when {
            sdk > 29 -> ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            sdk > 28 -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
            else -> 0
        }
        // The notification posted here uses id 2.
        ServiceCompat.startForeground(this, 2, notification, serviceType)

        k?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                // The speaker step receives the transcribed copy, so the second request already
                // carries the transcript.
                val transcribed = handleTranscriptionResult(this@UploadingService, it) ?: return@launch
                handleSpeakersResult(this@UploadingService, transcribed) ?: return@launch
                stopUploading()
            }
        }
        // START_STICKY lets the system restart the service after it is killed; the restart then
        // reads recordingState again.
        return START_STICKY
    }
}
