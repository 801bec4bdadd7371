/*
 * Small top-level helpers for session code: logging through AppLogger under a fixed "Session" tag,
 * a try-or-default wrapper, and the device language, OS name and app version reported with a user.
 */
package unnamed

import android.os.Build
import java.util.Locale

fun logDebug(message: String) = AppLogger.tag("Session").debug(message)

fun logError(message: String?, error: Throwable?) = AppLogger.e(error, message)

/** [block]'s value, or [default] when it throws. */
inline fun <T> tryOrDefault(block: () -> T, default: T): T = try {
    // Being inline, block may call suspend functions when the caller is suspending; only Exception
    // is caught, so an Error still propagates.
    block()
} catch (e: Exception) {
    default
}

/** The device's language as an ISO code, for example "en". */
fun deviceLanguageCode(): String = Locale.getDefault().language

/** "Android <release>", as stored with a user. */
fun getOsName(): String = "Android ${Build.VERSION.RELEASE}"

/** The app's version name, or "" when it cannot be read. */
fun getAppVersion(): String = try {
    val context = AppContextHolder.context
    // A null versionName also becomes the empty string.
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}
