// Stand-in for the AWS SES model class Message (the AWS SDK is not served here).
package com.amazonaws.services.simpleemail.model;

public class Message {
    private Content subject;
    private Body body;

    public Message withSubject(Content subject) { this.subject = subject; return this; }

    public Message withBody(Body body) { this.body = body; return this; }

    public Content getSubject() { return subject; }

    public Body getBody() { return body; }
}
