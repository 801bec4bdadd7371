// Stand-in for the AWS SDK's BasicSessionCredentials (the AWS SDK is not served here).
package com.amazonaws.auth;

public class BasicSessionCredentials {
    private final String accessKey;
    private final String secretKey;
    private final String sessionToken;

    public BasicSessionCredentials(String accessKey, String secretKey, String sessionToken) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    public String getAWSAccessKeyId() { return accessKey; }

    public String getAWSSecretKey() { return secretKey; }

    public String getSessionToken() { return sessionToken; }
}
