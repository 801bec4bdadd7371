/*
 * Feeds RemoteMessages straight into FirebaseCloudMessageService.onMessageReceived and reads back
 * the notification posted under id 485. The data map carries KEY_CLOUD_MESSAGE_TYPE and
 * KEY_CLOUD_MESSAGE_EXTRA, and the message's notification part supplies the title and text. The
 * tests check the Intent inside each notification's PendingIntent for every message type.
 */
package ai.transcription.recorder.voice.summarize.firebase

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: a cloud message shows notification 485, whose tap opens what the message names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private fun receive(type: String?, extra: String?): Notification {
        // listOfNotNull drops a null type or extra, so that key is absent from the data map rather
        // than mapped to null.
        val data = listOfNotNull(type?.let { "KEY_CLOUD_MESSAGE_TYPE" to it }, extra?.let { "KEY_CLOUD_MESSAGE_EXTRA" to it }).toMap()
        // A fresh service handles each message; every post reuses id 485, so getNotification
        // returns the latest one.
        val service = Robolectric.buildService(FirebaseCloudMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(data, RemoteMessage.Notification("New feature", "Try the chat")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If nothing was posted under 485, this returns null and callers fail on their first
        // property access.
        return shadowOf(manager).getNotification(485)
    }

    @Test
    fun deepLinkMessageShowsNotificationOpeningTheScreen() {
        val notification = receive("CLOUD_ACTION_DEEPLINK", "COLLECTION_DESTINATION")
        assertEquals("New feature", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try the chat", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent the PendingIntent was built from, which the tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NavigationActivity::class.java.name, tap.component!!.className)
        assertEquals("COLLECTION_DESTINATION", tap.getStringExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION))
    }

    @Test
    fun playAndWebsiteMessagesOpenTheirLinkAndUntypedOnesNothing() {
        val play = shadowOf(receive("CLOUD_ACTION_OPEN_GOOGLE_PLAY", "market://details?id=x").contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, play.action)
        // A Play message targets the store app's package, while a website message leaves the
        // package unset so any browser can handle it.
        assertEquals("com.android.vending", play.`package`)
        assertEquals("market://details?id=x", play.dataString)
        val web = shadowOf(receive("CLOUD_ACTION_OPEN_WEBSITE", "https://example.com/news").contentIntent).savedIntent
        assertEquals("https://example.com/news", web.dataString)
        assertNull(web.`package`)
        // A message with no type still posts a notification, but one without a tap action.
        assertNull(receive(null, null).contentIntent)
        // A link message without its link still shows, with no tap action.
        for (type in listOf("CLOUD_ACTION_OPEN_GOOGLE_PLAY", "CLOUD_ACTION_OPEN_WEBSITE")) assertNull(receive(type, null).contentIntent)
    }
}
