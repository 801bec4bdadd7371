// Stand-in for Firebase Analytics' Kotlin extensions (Firebase is not served here).
package com.google.firebase.analytics;

import com.google.firebase.Firebase;

public final class AnalyticsKt {
    private AnalyticsKt() {}

    /** The one analytics instance (`Firebase.analytics`). */
    public static FirebaseAnalytics getAnalytics(Firebase firebase) { return FirebaseAnalytics.INSTANCE; }
}
