// Stand-in for the AWS SES model class SendEmailRequest (the AWS SDK is not served here).
package com.amazonaws.services.simpleemail.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only setters for source, destination and message; the SDK also offers withSource,
 * withDestination and withMessage.
 */
public class SendEmailRequest {
    private String source;
    private Destination destination;
    private Message message;
    private final List<String> replyToAddresses = new ArrayList<>();

    public void setSource(String source) { this.source = source; }

    public String getSource() { return source; }

    public void setDestination(Destination destination) { this.destination = destination; }

    public Destination getDestination() { return destination; }

    public void setMessage(Message message) { this.message = message; }

    public Message getMessage() { return message; }

    public SendEmailRequest withReplyToAddresses(String... addresses) { replyToAddresses.addAll(Arrays.asList(addresses)); return this; }

    public List<String> getReplyToAddresses() { return replyToAddresses; }
}
