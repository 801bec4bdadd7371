/*
 * Gathers stateless static helpers over Android services and coroutines: the launcher-apps,
 * clipboard and notification services, theme colour lookup, delayed launches, opening links and
 * display text. The lifecycle overload of launchDelayed only picks the owner's scope and hands off
 * to the scope overload, and JvmStatic lets Java call each one directly.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.net.Uri
import android.util.TypedValue
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json

/** Small Android and flow helpers the screens and view models share. */
object LauncherAppsProvider {

    /** The system's launcher-apps service. */
    @JvmStatic
    fun getLauncherApps(context: Context): LauncherApps =
        context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

    /** A state flow of untyped values starting at [initial]. */
    @JvmStatic
    fun stateFlowOf(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)

    /** A state flow starting at [initial]. */
    @JvmStatic
    fun <T> stateOf(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    /** The colour the fragment's theme gives attribute [attr]. */
    @JvmStatic
    fun resolveAttrColor(attr: Int, fragment: Fragment): Int {
        val value = TypedValue()
        fragment.requireContext().theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute led to a colour resource, which getColor
        // reads; zero means the colour is a literal held in data.
        return if (value.resourceId != 0) fragment.requireContext().getColor(value.resourceId) else value.data
    }

    /** Runs [block] after [delayMs] while [owner] lives. */
    @JvmStatic
    fun launchDelayed(owner: LifecycleOwner, delayMs: Long, block: suspend CoroutineScope.() -> Unit): Job =
        launchDelayed(owner.lifecycleScope, delayMs, block)

    /** Runs [block] in [scope] after [delayMs]. */
    @JvmStatic
    fun launchDelayed(scope: CoroutineScope, delayMs: Long, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            // delay is cancellable, so if the scope is cancelled during the wait, block never
            // runs; a delay of zero or less returns at once.
            delay(delayMs)
            block()
        }

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text becomes an empty clip; the label is always "text" and the clip replaces
        // whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }

    /**
     * Opens [url] in the app that handles it and returns that app's activity, or null when no app
     * can open it.
     */
    @JvmStatic
    fun resolveIntent(context: Context, url: String): ComponentName? {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that isn't an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity finds the taking activity without starting it; no match returns null
        // before anything is launched.
        val component = intent.resolveActivity(context.packageManager) ?: return null
        // Any exception from startActivity is caught and gives null, so a non-null result means
        // the start call returned normally.
        return runCatching { context.startActivity(intent) }.map { component }.getOrNull()
    }

    /** Text for a value that is a string resource id or anything else shown as text. */
    @JvmStatic
    fun formatValue(context: Context, value: Any?): String = when (value) {
        // Null shows as empty text. An Int is tried as a string resource id; when getString
        // throws, the number itself is shown, so 42 becomes "42".
        null -> ""
        is Int -> runCatching { context.getString(value) }.getOrDefault(value.toString())
        else -> value.toString()
    }

    /** The notification manager of [context]. */
    @JvmStatic
    fun notificationManagerFrom(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** Whether [json] reads the values of enum [descriptor] without regard to case. */
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    fun validateDescriptor(json: Json, descriptor: SerialDescriptor): Boolean =
        json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
}
