/*
 * Builds one part of the upload notification on demand, chosen by kind; any other kind throws
 * IllegalArgumentException.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcribe.upload.UploadingService
import android.app.PendingIntent
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.IconCompat

/**
 * Lazy parts of the upload notification: 0 = tapping opens the app, 1 = the small icon,
 * 2 = the app icon as large icon (null when it cannot be decoded).
 */
class UploadNotificationPartInitializer(private val service: UploadingService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // An app with no launch intent gets an empty Intent, so a PendingIntent is still
            // created.
            val intent = service.packageManager.getLaunchIntentForPackage(service.packageName)
                ?: android.content.Intent()
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // intent; FLAG_IMMUTABLE is required from Android 12.
            PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // An icon id of 0 means the app has no icon resource, so the system upload icon is used
        // instead.
        1 -> IconCompat.createWithResource(service, service.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_sys_upload)
        2 -> service.applicationInfo.icon.takeIf { it != 0 }?.let { BitmapFactory.decodeResource(service.resources, it) }
        else -> throw IllegalArgumentException("UploadNotificationPartInitializer kind $kind")
    }
}
