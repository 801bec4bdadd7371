/*
 * A Runnable that checks whether the calling uid is the app's own. If so, it records that proxy
 * notifications were initialized and then either enables the notification delegate or removes it.
 * Any other caller only gets an error logged. On every path (normal finish, early return or
 * exception) the callback is completed exactly once with null.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class NotificationDelegateSetup implements Runnable {
   
   public final Context context;
   public final ResultCallback callback;
   public final boolean proxyEnabled;
   
   public NotificationDelegateSetup(Context context, boolean proxyEnabled, ResultCallback callback) {
      this.context = context;
      this.proxyEnabled = proxyEnabled;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Stays true until the body finishes normally. The finally block therefore completes the
      // callback on an early return or an exception, and the trailing call covers the normal path.
      boolean completeInFinally = false;
     
      try {
         boolean callerIsSelf = false;
         completeInFinally = true;
         // Binder.getCallingUid returns the process's own uid when no binder call is in progress,
         // so running locally passes this check.
         if (Binder.getCallingUid() == this.context.getApplicationInfo().uid) {
            callerIsSelf = true;
         }
       
         if (!callerIsSelf) {
            Log.e("FirebaseMessaging", "error configuring notification delegate for package " + this.context.getPackageName());
            return;
         }
       
         SharedPreferences.Editor editor = NotificationPrefs.getPreferences(this.context).edit();
         editor.putBoolean("proxy_notification_initialized", true);
         // apply writes asynchronously, and the flag is recorded before the delegate changes, even
         // if those changes then throw.
         editor.apply();
         NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
         if (this.proxyEnabled) {
            NotificationDelegates.enableDelegate(notificationManager);
         } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
            NotificationDelegates.disableDelegate(notificationManager);
         }
       
         completeInFinally = false;
      } finally {
         if (completeInFinally) {
            this.callback.complete(null);
         }
      }
     
      this.callback.complete(null);
   }
}
