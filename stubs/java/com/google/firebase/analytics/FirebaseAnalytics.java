// Stand-in for Firebase Analytics (Firebase is not served here): events are logged locally (logcat
// tag "FirebaseAnalytics") and kept in memory in `loggedEvents` so tests can read them.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Every event logged since the start (test hook). */
    public static final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();

    private FirebaseAnalytics() {}

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params));
        Log.i("FirebaseAnalytics", name + (params == null ? "" : " " + params));
    }
}
