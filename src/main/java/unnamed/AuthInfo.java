/*
 * Holds a user's authentication data: ids, an ID token, name parts, initials, email, picture URL,
 * the Supabase OAuth provider and a new-user flag. equals, hashCode and toString cover all nine
 * fields. toString lists them in constructor order, with a fixed nonce=null entry placed before
 * isNewUser.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.github.jan.supabase.auth.providers.OAuthProvider;

public final class AuthInfo {
    public final String email;
    public final String firstName;
    public final String idToken;
    public final String initials;
    public final boolean isNewUser;
    public final String lastName;
    public final String profilePictureUrl;
    public final OAuthProvider supabaseProvider;
    public final String userId;

    public AuthInfo(String userId, String idToken, String firstName, String lastName, String initials, String email, String profilePictureUrl, OAuthProvider supabaseProvider, boolean isNewUser) {
        // Only initials is rejected when null; every other argument is stored without a check.
        Intrinsics.checkNotNullParameter(initials, "initials");
        this.userId = userId;
        this.idToken = idToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.initials = initials;
        this.email = email;
        this.profilePictureUrl = profilePictureUrl;
        this.supabaseProvider = supabaseProvider;
        this.isNewUser = isNewUser;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthInfo)) {
            return false;
        }
        AuthInfo authInfo = (AuthInfo) other;
        // userId, initials and profilePictureUrl go through Intrinsics.areEqual, which treats two
        // nulls as equal; the other object fields are compared by calling equals on this
        // instance's value.
        if (!Intrinsics.areEqual(this.userId, authInfo.userId) || !this.idToken.equals(authInfo.idToken) || !this.firstName.equals(authInfo.firstName) || !this.lastName.equals(authInfo.lastName) || !Intrinsics.areEqual(this.initials, authInfo.initials) || !this.email.equals(authInfo.email) || !Intrinsics.areEqual(this.profilePictureUrl, authInfo.profilePictureUrl) || !this.supabaseProvider.equals(authInfo.supabaseProvider)) {
            return false;
        }
        return this.isNewUser == authInfo.isNewUser;
    }

    @Override
    public final int hashCode() {
        String userId = this.userId;
        // Starts from userId's hash (0 when null) times 31, then folds idToken, firstName,
        // lastName, initials and email in turn through EventLogger.hashWithString with multiplier
        // 31.
        int hash = EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithString(EventLogger.hashWithString((userId == null ? 0 : userId.hashCode()) * 31, 31, this.idToken), 31, this.firstName), 31, this.lastName), 31, this.initials), 31, this.email);
        String pictureUrl = this.profilePictureUrl;
        // Adds the picture URL's hash (0 when null), multiplies by 31, adds the provider's hash,
        // then multiplies by 961 (31 squared) before adding the flag's hash, so two multiplier
        // steps separate the provider from isNewUser.
        return Boolean.hashCode(this.isNewUser) + ((((hash + (pictureUrl == null ? 0 : pictureUrl.hashCode())) * 31) + this.supabaseProvider.hashCode()) * 961);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuthInfo(userId=");
        sb.append(this.userId);
        sb.append(", idToken=");
        sb.append(this.idToken);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", initials=");
        sb.append(this.initials);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", profilePictureUrl=");
        sb.append(this.profilePictureUrl);
        sb.append(", supabaseProvider=");
        sb.append(this.supabaseProvider);
        // nonce is not a field of this class; this text always shows it as null.
        sb.append(", nonce=null, isNewUser=");
        sb.append(this.isNewUser);
        sb.append(")");
        return sb.toString();
    }
}
