/*
 * Sends a support message through Amazon Simple Email Service as a suspend function of a coroutine
 * scope. The body comes from SupportMail.buildBody using the context, msg and s. A
 * SendEmailRequest is then filled with the subject, name as reply-to address and the fixed
 * SupportMail recipients. The client is created and the message sent on the IO dispatcher.
 * Anything thrown, or a null client, yields FAILED instead of propagating.
 */
package unnamed

import android.content.Context
import com.amazonaws.AmazonServiceException
import com.amazonaws.services.simpleemail.AmazonSimpleEmailServiceClient
import com.amazonaws.services.simpleemail.model.Body
import com.amazonaws.services.simpleemail.model.Content
import com.amazonaws.services.simpleemail.model.Destination
import com.amazonaws.services.simpleemail.model.Message
import com.amazonaws.services.simpleemail.model.SendEmailRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailSender(
    private val context: Context,
    private val msg: String,
    private val s: String,
    private val subject: String,
    private val name: String,
) : suspend (CoroutineScope) -> TemplateResult {

    override suspend fun invoke(scope: CoroutineScope): TemplateResult {
        try {
            val text = SupportMail.buildBody(context, msg, s)
            val entry = SendEmailRequest()
            entry.setSource("Support <support@mail.example>")
            entry.withReplyToAddresses(name)
            entry.setDestination(Destination().withToAddresses(SupportMail.recipients))
            entry.setMessage(Message().withSubject(Content().withData(subject))
                .withBody(Body().withText(Content().withData(text))))
            // Client creation runs on the IO dispatcher; a null client skips the send and returns
            // FAILED.
            val amazonSimpleEmailServiceClient: AmazonSimpleEmailServiceClient? =
                withContext(Dispatchers.IO) { createEmailClient(context) }
            if (amazonSimpleEmailServiceClient != null) {
                withContext(Dispatchers.IO) { amazonSimpleEmailServiceClient.sendEmail(entry) }
                return TemplateResult.SUCCESS
            } else {
                return TemplateResult.FAILED
            }
        } catch (t: Throwable) {
            val ase = t as? AmazonServiceException
            // Service errors also log their AWS error code, other throwables a null code; subject
            // and full message text go into the log.
            AppLogger.d(t, "Error sending email. Msg=${t.message} Codes=${ase?.errorCode}. Subject=$subject\n\nmsg=$msg")
            return TemplateResult.FAILED
        }
    }
}
