/*
 * Composes support mails and creates the SES client that sends them. buildBody appends a footer to
 * the user's message with the sender, app version, device, Android release and locale, so support
 * can see where a message came from. createEmailClient builds the client from Cognito credentials
 * in a fixed region and reports any failure as null.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.simpleemail.AmazonSimpleEmailServiceClient
import java.util.Locale

/** Outcome of sending a mail. */
enum class TemplateResult { SUCCESS, FAILED }

/** The support mailbox and the text of a support mail. */
object SupportMail {
    /** Where support mails go. */
    @JvmField
    val recipients: List<String> = listOf("support@mail.example")

    /** [msg] followed by the sender's details ([sender]) and the app and device it was sent from. */
    @JvmStatic
    fun buildBody(context: Context, msg: String, sender: String): String {
        // getPackageInfo throws for an unknown package, and versionName may be null; in both cases
        // the footer shows a question mark.
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "?"
        return buildString {
            // A blank line and a dashed line separate the message from the footer, and each footer
            // line ends with a newline.
            append(msg).append("\n\n---\n")
            append("From: ").append(sender).append('\n')
            append("App: ").append(context.packageName).append(' ').append(version).append('\n')
            append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
            append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
            append("Locale: ").append(Locale.getDefault().toLanguageTag()).append('\n')
        }
    }
}

/** The SES client with Cognito credentials of the app's identity pool, or null when it cannot be made. */
suspend fun createEmailClient(context: Context): AmazonSimpleEmailServiceClient? = runCatching {
    // The application context is used so that the provider does not hold on to an activity.
    val provider = CognitoCachingCredentialsProvider(context.applicationContext, "us-east-1:", Regions.US_EAST_1)
    // Reading provider.credentials fetches them now, so a failure here is caught by runCatching
    // and yields null.
    AmazonSimpleEmailServiceClient(provider.credentials).apply { setRegion(RegionUtils.getRegion(Regions.US_EAST_1.getName())) }
}.onFailure { AppLogger.d(it, "Could not create the email client") }.getOrNull()
