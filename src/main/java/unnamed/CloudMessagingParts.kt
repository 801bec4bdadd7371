/*
 * Gathers the push service's notification helpers: resource lookups through ContextCompat, and a
 * sender that posts only when notifications are enabled. It also holds the channel's name and id,
 * and a preference flag that marks a refreshed token as not yet synced.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/** Resource look-ups of the messaging service (ContextCompat). */
object ResourceHelper {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

/** Posts notifications for [context]. */
class NotificationSender(private val context: Context) {
    /**
     * Looked up from the context on every access rather than cached.
     */
    val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Shows [notification] under [id] when the app may post notifications. */
    @android.annotation.SuppressLint("MissingPermission")
    fun show(id: Int, notification: Notification) {
        val manager = NotificationManagerCompat.from(context)
        // With notifications turned off, nothing is posted and a warning is logged instead.
        if (manager.areNotificationsEnabled()) manager.notify(id, notification)
        else AppLogger.warn("notifications disabled; message $id not shown")
    }
}

/** The push channel's texts: 0 its name (shown in the system settings), 1 its id. */
class ChannelStringProvider(private val service: Service, private val kind: Int) : () -> String {
    /**
     * Any kind other than 0 returns the channel id.
     */
    override fun invoke(): String = when (kind) {
        0 -> service.getString(R.string.email_autentification_tws)
        else -> CHANNEL_ID
    }

    companion object {
        const val CHANNEL_ID = "CloudMessagesChannel"
    }
}

/** Records that the push token changed, so the session sync sends the new one with the profile. */
fun Context.syncCloudMessaging() {
    // apply() updates the in-memory preferences at once and writes to disk in the background. Both
    // keys go in one edit, so a reader never sees one without the other.
    getSharedPreferences(CLOUD_MESSAGING_PREFS, Context.MODE_PRIVATE).edit()
        .putLong("tokenRefreshedAt", System.currentTimeMillis())
        .putBoolean("tokenSyncPending", true)
        .apply()
    AppLogger.info("push token refreshed; sync pending")
}

private const val CLOUD_MESSAGING_PREFS = "cloud_messaging"
