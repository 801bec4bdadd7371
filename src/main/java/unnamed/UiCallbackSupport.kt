/*
 * Collects small support types for callbacks and networking: a tagged JSON node collector,
 * lifecycle-bound closing of popups and dialogs, and contracts for HTTP client plugins and
 * PostgREST requests. It also holds simple-name validation, notification channel set-up and a
 * forward to navigation. They share no state. CloseOnDestroyObserver and the channel set-up act on
 * the platform, and ParameterListAppender copies a parameter map into a Ktor ParametersBuilder.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.JsonElement

/** Builds a JSON object: [a] is the stack of open tags, [M] puts a node under a tag. */
open class JsonTreeEncoder {
    @JvmField val a = ArrayList<Any?>()
    @JvmField val content = LinkedHashMap<String, JsonElement>()

    open fun M(node: JsonElement, tag: String) {
        // content is a LinkedHashMap, so a repeated tag replaces its node but keeps its first
        // position.
        content[tag] = node
    }
}

/** A completion that can still be failed: [l] is true once completed, [a] fails it. */
interface xl {
    fun l(): Boolean
    fun a(cause: Throwable)
}

/** Views of the account sheet whose action button follows a flag. */
class AccountFragmentViews(@JvmField val actionButton: View)

/** Views of the collection screen whose action button follows a flag. */
class CollectionFragmentViews(@JvmField val actionButton: View)

/** Closes [target] (popup, dialog or closeable) when the observed lifecycle is destroyed. */
class CloseOnDestroyObserver(private val target: Any?, private val kind: Int) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The first matching type wins; any other target, null included, is ignored.
        when (target) {
            is PopupWindow -> target.dismiss()
            is Dialog -> target.dismiss()
            is AutoCloseable -> target.close()
        }
        // The observer removes itself, so the lifecycle no longer keeps target reachable through
        // it.
        owner.lifecycle.removeObserver(this)
    }
}

/** An HTTP client's plugin registry [y] and the plugin configurations [A] of its config. */
open class HttpClientScope(@JvmField val y: ConcurrentSafeAttributes, @JvmField val A: Config) {
    /**
     * A LinkedHashMap keeps the configurations in insertion order.
     */
    class Config(@JvmField val b: MutableMap<AttributeKey<*>, Any?> = LinkedHashMap())
}

/** Keys of a client's attributes. */
object ClientAttributeKeys {
    @JvmField val a = AttributeKey<ConcurrentSafeAttributes>("ApplicationPluginRegistry")
}

/** A client plugin: [l] prepares its data from the config block, [o] installs it. */
interface HttpClientPlugin {
    val key: AttributeKey<Any>
    fun l(config: (Any?) -> Any?): Any
    fun o(plugin: Any, scope: HttpClientScope)
}

/** A qualified name. */
class FQ(@JvmField val name: String) {
    override fun toString(): String = name
}

/** Name checks. */
object NameChecks {
    /** A simple name; it must be non-empty and without dots. */
    @JvmStatic
    fun M(name: String): String {
        // Example: "name" passes, while "" and "a.b" throw IllegalArgumentException.
        require(name.isNotEmpty() && '.' !in name) { "Not a simple name: $name" }
        return name
    }
}

/** Notification set-up of the app. */
object NotificationChannels {
    /**
     * Id the default channel is created under.
     */
    const val DEFAULT_CHANNEL_ID = "default"

    /** Creates the app's default notification channel. */
    @JvmStatic
    fun X(context: Context) {
        // The channel takes the app's label as its name.
        val name = context.applicationInfo.loadLabel(context.packageManager)
        val channel = NotificationChannelCompat.Builder(DEFAULT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(name)
            .build()
        // Creating an existing id again only updates its name and keeps the user's importance, so
        // repeating the call is harmless; below API 26 nothing is created.
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}

/** A PostgREST request: method, headers, Prefer values [h], URL parameters [d], returning choice [a]. */
interface PostgrestRequest {
    val method: HttpMethod
    val headers: Headers
    val body: Any?
    val schema: String
    fun h(): List<String>
    fun d(): Map<String, Any?>
    fun a(): Any?
}

object AQ {
    /**
     * The JSON content type, kept for reuse.
     */
    @JvmField val c: ContentType = ContentType.Application.Json
}

/** Appends every parameter value list. */
class ParameterListAppender(private val parameters: Map<String, List<String>>, private val kind: Int) : (ParametersBuilder) -> Unit {
    override fun invoke(builder: ParametersBuilder) {
        // appendAll adds to values already under a key rather than replacing them, keeping the
        // map's iteration order.
        for ((key, values) in parameters) builder.appendAll(key, values)
    }
}

/** The default navigation animations. */
val defaultNavOptions: NavAnimations get() = ActionDispatcher.defaultAnimations

/** Navigates from [fragment]; failures are logged and shown, never thrown. */
fun navigateSafely(fragment: Fragment, destinationId: Int, animations: NavAnimations?, args: android.os.Bundle?) =
    ActionDispatcher.navigateFromFragment(fragment, destinationId, animations, args, 0)

/**
 * The user record carries no update-prompt choice: a blocked or deleted account is the one that is
 * not asked to update.
 */
val RecapUser.skipUpdatePrompt: Boolean get() = isBlocked || isUserDeleted
