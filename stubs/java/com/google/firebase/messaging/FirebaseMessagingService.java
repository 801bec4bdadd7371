// Stand-in for Firebase Cloud Messaging's service base (Firebase is not served here): a plain
// Android service; nothing delivers pushes, so tests call onMessageReceived / onNewToken directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(RemoteMessage message) {
        Log.d("FirebaseMessaging", "message received: " + message.getData());
    }

    public void onNewToken(String token) {
        Log.d("FirebaseMessaging", "new token");
    }
}
