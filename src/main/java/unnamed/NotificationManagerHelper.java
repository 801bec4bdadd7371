/*
 * Static pass-throughs to the channel and channel-group methods of NotificationManager, collected
 * in one class. Each method forwards its arguments unchanged and returns the platform result.
 * These platform methods exist only from Android 8.0 (API 26), so callers must check the SDK level
 * before using any of them.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import java.util.List;

public abstract class NotificationManagerHelper {
    public static List<NotificationChannelGroup> getNotificationChannelGroups(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannelGroups();
    }

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager, String str) {
        // Returns null when no channel has the given id.
        return notificationManager.getNotificationChannel(str);
    }
    public static List<NotificationChannel> getNotificationChannels(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannels();
    }

    public static String getGroupId(NotificationChannelGroup notificationChannelGroup) {
        return notificationChannelGroup.getId();
    }

    public static String getChannelId(NotificationChannel notificationChannel) {
        return notificationChannel.getId();
    }

    public static void deleteNotificationChannelGroup(NotificationManager notificationManager, String str) {
        // Deleting a group also deletes every channel that belongs to it.
        notificationManager.deleteNotificationChannelGroup(str);
    }

    public static void deleteNotificationChannel(NotificationManager notificationManager, String str) {
        notificationManager.deleteNotificationChannel(str);
    }
    public static void createNotificationChannels(NotificationManager notificationManager, List<NotificationChannel> list) {
        // Creates each channel in the list in one call, updating any channel whose id already
        // exists.
        notificationManager.createNotificationChannels(list);
    }
    public static void createNotificationChannelGroups(NotificationManager notificationManager, List<NotificationChannelGroup> list) {
        notificationManager.createNotificationChannelGroups(list);
    }
    public static void createNotificationChannelGroup(NotificationManager notificationManager, NotificationChannelGroup notificationChannelGroup) {
        // Creating a group whose id already exists updates that group rather than adding a second
        // one.
        notificationManager.createNotificationChannelGroup(notificationChannelGroup);
    }
    public static void createNotificationChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel);
    }

}
