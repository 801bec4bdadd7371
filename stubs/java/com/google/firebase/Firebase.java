// Stand-in for Firebase's `Firebase` entry object (Firebase is not served here); the analytics
// stand-in hangs off it as in the real Kotlin extensions.
package com.google.firebase;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {}
}
