// Stand-in for Google Sign-In (Google Play services are not served here): there is no signed-in
// account unless a test sets `GoogleSignIn.testAccount`.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    /** Test hook: the account the device is signed in with, or null. */
    public static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {}

    /**
     * Context ignored; Play services reads the stored sign-in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return testAccount; }
}
