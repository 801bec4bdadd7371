// Stand-in for the AWS SES client (the AWS SDK and SES are not served here): sendEmail writes each
// message as a text file into a local outbox directory (system property "ses.outbox", default
// <java.io.tmpdir>/ses-outbox) and logs it, instead of sending it.
package com.amazonaws.services.simpleemail;

import android.util.Log;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.simpleemail.model.SendEmailRequest;
import com.amazonaws.services.simpleemail.model.SendEmailResult;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class AmazonSimpleEmailServiceClient extends AmazonWebServiceClient {
    private final BasicSessionCredentials credentials;

    public AmazonSimpleEmailServiceClient(BasicSessionCredentials credentials) { this.credentials = credentials; }

    /** The directory the messages are written to. */
    public static File outbox() {
        return new File(System.getProperty("ses.outbox", new File(System.getProperty("java.io.tmpdir"), "ses-outbox").getPath()));
    }

    public SendEmailResult sendEmail(SendEmailRequest request) {
        // Only an absent or empty To list is rejected; the sender and the addresses are never
        // checked, whereas SES refuses unverified senders and malformed addresses.
        if (request.getDestination() == null || request.getDestination().getToAddresses().isEmpty()) {
            AmazonServiceException e = new AmazonServiceException("Missing final '@domain'");
            e.setErrorCode("InvalidParameterValue");
            throw e;
        }
        String id = UUID.randomUUID().toString();
        StringBuilder text = new StringBuilder()
                .append("From: ").append(request.getSource()).append('\n')
                .append("To: ").append(String.join(", ", request.getDestination().getToAddresses())).append('\n')
                .append("Reply-To: ").append(String.join(", ", request.getReplyToAddresses())).append('\n');
        if (request.getMessage() != null) {
            if (request.getMessage().getSubject() != null) text.append("Subject: ").append(request.getMessage().getSubject().getData()).append('\n');
            text.append('\n');
            // Only the text body is written, so an HTML-only message gets an empty body here,
            // while SES would deliver the HTML part.
            if (request.getMessage().getBody() != null && request.getMessage().getBody().getText() != null) {
                text.append(request.getMessage().getBody().getText().getData()).append('\n');
            }
        }
        try {
            File dir = outbox();
            dir.mkdirs();
            Files.write(new File(dir, id + ".eml").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AmazonServiceException failure = new AmazonServiceException("Could not write to the outbox", e);
            failure.setErrorCode("LocalOutbox");
            throw failure;
        }
        Log.i("SES", "message " + id + " written to the local outbox:\n" + text);
        return new SendEmailResult(id);
    }
}
