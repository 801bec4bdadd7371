/*
 * Turns each incoming cloud message into a high-importance notification and re-syncs messaging
 * when the token changes. onMessageReceived reads the title and body from the notification payload
 * and a type and extra from the data map. It then registers the channel, picks a tap action from
 * the type, renders the app icon as a 128x128 large icon, and builds and posts the notification.
 * An error thrown while posting is logged, not propagated. onNewToken calls syncCloudMessaging
 * before the superclass.
 */
package ai.transcription.recorder.voice.summarize.firebase

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.annotation.DrawableRes
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.AppLogger
import unnamed.ChannelStringProvider
import unnamed.NotificationManagerHelper
import unnamed.NotificationSender
import unnamed.ResourceHelper
import unnamed.syncCloudMessaging

class FirebaseCloudMessageService : FirebaseMessagingService() {

    /**
     * Both strings are resolved lazily on first use, when the service context is ready; the same
     * channelId serves the channel and the builder below.
     */
    private val channelName: String by lazy(ChannelStringProvider(this, 0))
    private val channelId: String by lazy(ChannelStringProvider(this, 1))

    override fun onMessageReceived(message: RemoteMessage) {

        // A missing notification payload or field falls back to an empty string, so the
        // notification still posts with blank text.
        val title = message.notification?.title ?: ""
        val msg = message.notification?.body ?: ""
        // Type and extra stay null when the data map lacks the key; a null type falls through to
        // else, giving no tap action.
        val type = message.data.getOrDefault("KEY_CLOUD_MESSAGE_TYPE", null)
        val extra = message.data.getOrDefault("KEY_CLOUD_MESSAGE_EXTRA", null)

        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        // The channel is registered on every message, before posting, so the channel the builder
        // names exists; creating a channel whose id already exists does not duplicate it.
        NotificationManagerHelper.createNotificationChannel(NotificationSender(this).notificationManager, channel)

        // Each branch yields a PendingIntent or null, and null leaves the notification with no
        // content intent; for example, CLOUD_ACTION_OPEN_WEBSITE with no extra gives null.
        val intent = when (type) {
            "CLOUD_ACTION_OPEN_GOOGLE_PLAY" -> if (extra == null) null else Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(extra)
                // Limits resolution of the link to activities in the named package.
                setPackage("com.android.vending")
            }.let { intent ->
                PendingIntent.getActivity(
                    applicationContext,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            }

            "CLOUD_ACTION_OPEN_WEBSITE" -> if (extra == null) null else Intent(
                Intent.ACTION_VIEW,
                Uri.parse(extra)
            ).let { intent ->
                PendingIntent.getActivity(
                    applicationContext,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            }

            "CLOUD_ACTION_DEEPLINK" -> {
                // A missing extra defaults to RECORD_DESTINATION; the request code is the
                // destination's hash, so different destinations get separate PendingIntents, and
                // FLAG_ONE_SHOT lets each be sent once.
                val destination = extra ?: "RECORD_DESTINATION"
                Intent(applicationContext, NavigationActivity::class.java).apply {
                    this.putExtra("INTENT_KEY_NAV_FIRST_DESTINATION", destination)
                }.let { intent ->
                    PendingIntent.getActivity(
                        applicationContext,
                        destination.hashCode(),
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                    )
                }
            }

            else -> null
        }

        // This resource id serves both as the small icon and as the source of the large icon.
        @DrawableRes val appIcon = 2131231229
        // The large icon is always rendered at 128x128 pixels
        val bitmap: Bitmap? = ResourceHelper.getDrawable(applicationContext, appIcon)?.let bitmap@{ drawable ->
            if (drawable !is BitmapDrawable || drawable.bitmap != null) {

                // A BitmapDrawable's own bitmap is reused when already 128x128; otherwise it is
                // scaled with filtering, so a 192x192 bitmap becomes a new 128x128 copy.
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                    return@bitmap when {
                        128 == bitmap.width && 128 == bitmap.height -> {
                            bitmap
                        }

                        else -> {
                            Bitmap.createScaledBitmap(bitmap, 128, 128, true)
                        }
                    }
                } else {
                    // Other drawables are drawn into a new bitmap; their bounds are saved first
                    // because setBounds changes the drawable itself.
                    val bounds = drawable.bounds

                    val left: Int = bounds.left
                    val top: Int = bounds.top
                    val right: Int = bounds.right
                    val bottom: Int = bounds.bottom

                    return@bitmap Bitmap
                        .createBitmap(
                            128,
                            128,
                            Bitmap.Config.ARGB_8888
                        )
                        .also { bitmap ->
                            // Draw at the target size, then restore the drawable's original bounds
                            drawable.setBounds(0, 0, 128, 128)
                            drawable.draw(Canvas(bitmap))
                            drawable.setBounds(left, top, right, bottom)
                        }
                }
            }
            // Reached only for a BitmapDrawable whose bitmap is null, leaving no large icon to
            // set.
            return@bitmap null
        }

        Notification
            .Builder(applicationContext, channelId)
            .apply {

                setVisibility(Notification.VISIBILITY_PUBLIC)
                setOngoing(false)
                setSmallIcon(appIcon)
                setColor(ResourceHelper.getColor(applicationContext, R.color.color_main_theme))
                setColorized(false)
                setShowWhen(true)

                bitmap?.let { setLargeIcon(it) }

                setContentTitle(title)
                setContentText(msg)
                // BigTextStyle shows the whole body when expanded; the content text above is the
                // collapsed line.
                setStyle(Notification.BigTextStyle().bigText(msg))
                setAutoCancel(true)

                intent?.let { setContentIntent(it) }

            }
            .build()
            .let { notification ->
                runCatching {
                    // Every message is shown under the same id, and any exception from showing is
                    // caught and logged so the callback returns normally.
                    NotificationSender(this)
                        .show(485, notification)
                }.also { result ->
                    result.exceptionOrNull()?.also {
                        AppLogger.logError(it)
                    }
                }

            }

        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        // The new token is not passed on; syncCloudMessaging runs on the application context
        // before the superclass handler.
        applicationContext.syncCloudMessaging()
        super.onNewToken(token)
    }
}
