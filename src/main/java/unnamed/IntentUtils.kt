/*
 * Opens a URL with a view intent and returns any launch failure, such as no app to handle it,
 * instead of letting it crash the caller.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents that may fail on a device without a matching app. */
object IntentUtils {
    /** Opens [url] in a browser or store app; returns the failure, or null when it opened. */
    @JvmStatic
    fun openUrl(context: Context, url: String): Throwable? = runCatching {
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.exceptionOrNull()
}
