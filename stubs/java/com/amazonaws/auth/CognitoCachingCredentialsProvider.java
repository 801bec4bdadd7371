// Stand-in for the AWS SDK's Cognito credentials provider (the AWS SDK and Cognito are not served
// here): nothing is fetched; the credentials only name the identity pool (the SES stand-in writes
// to a local outbox and does not check them).
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public String getIdentityPoolId() { return identityPoolId; }

    public Regions getRegion() { return region; }

    /** Credentials of the identity pool, made locally (no network call). */
    public BasicSessionCredentials getCredentials() {
        // Unlike the library, Cognito is not asked; the access key is the pool id and the token
        // is, for example, local-us-east-1.
        return new BasicSessionCredentials(identityPoolId, "", "local-" + region.getName());
    }
}
