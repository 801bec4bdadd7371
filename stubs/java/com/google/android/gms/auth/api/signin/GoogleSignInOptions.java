// Stand-in for Google Sign-In's GoogleSignInOptions (Google Play services are not served here).
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for: e-mail and an ID token for a server client id. */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);

    public final boolean requestEmail;
    public final String serverClientId;

    private GoogleSignInOptions(boolean requestEmail, String serverClientId) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private String clientId;

        public Builder(GoogleSignInOptions base) {
            email = base.requestEmail;
            clientId = base.serverClientId;
        }

        public Builder requestEmail() { email = true; return this; }

        public Builder requestIdToken(String serverClientId) { clientId = serverClientId; return this; }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(email, clientId); }
    }
}
