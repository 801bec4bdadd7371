// Stand-in for the AWS SES model class Content (the AWS SDK is not served here).
package com.amazonaws.services.simpleemail.model;

public class Content {
    private String data;

    public Content withData(String data) { this.data = data; return this; }

    public String getData() { return data; }
}
