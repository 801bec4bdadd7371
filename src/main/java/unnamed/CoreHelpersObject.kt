/*
 * Exposes the package's top-level formatting, string and error helpers as static members of one
 * object so Java can call them. It adds coroutine helpers for scopes, launching, dispatcher
 * switching and routing errors. Most members only forward. The coroutine helpers differ in how
 * failures travel: runInContext reports and rethrows, while runAudioImport reports and swallows
 * everything except cancellation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The helpers of CoreHelpers.kt under the object name their callers (Kotlin and Java) use, and a few more. */
object CoreHelpers {
    @JvmStatic
    fun formatSize(bytes: Long): String = formatMegabytes(bytes)

    /**
     * Qualified with the package so the call reaches the top-level function; unqualified, it would
     * resolve to this member and recurse forever.
     */
    @JvmStatic
    fun formatDuration(millis: Long): String = unnamed.formatDuration(millis)

    @JvmStatic
    fun ceilMinutes(millis: Long): Int = unnamed.ceilMinutes(millis)

    @JvmStatic
    fun toSafeFileName(title: String): String = unnamed.toSafeFileName(title)

    @JvmStatic
    fun nonBlankOr(value: String?, alternate: String): String = value.nonBlankOr(alternate)

    /** [value], or [fallback] when it is null or empty. */
    @JvmStatic
    fun orIfEmpty(value: String?, fallback: String): String = if (value.isNullOrEmpty()) fallback else value

    @JvmStatic
    fun <T> runCatchingLogged(block: () -> T, onError: ((Throwable) -> Unit)?): T? = unnamed.runCatchingLogged(block, onError)

    /**
     * Same package qualification as the other forwarders, so the default empty log text reaches
     * the top-level runLogged.
     */
    suspend fun <T> runLogged(log: String = "", block: suspend () -> T): T? = unnamed.runLogged(log, block)

    /** A fresh scope on the main thread whose children fail independently. */
    @JvmStatic
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Starts [block] in the application-wide scope (on the main thread unless [context] says otherwise). */
    @JvmStatic
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit, context: CoroutineContext?): Job =
        GlobalScope.launch(context ?: Dispatchers.Main, block = block)

    /**
     * Plain forwarding to withContext, so the block's result comes back once it and its children
     * finish on the given dispatcher.
     */
    suspend fun <T> withDispatcher(dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(dispatcher, block)

    /** Runs [block] in a child scope; a failure goes to [handler] and is then rethrown. */
    suspend fun runInContext(handler: ((Throwable) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        try {
            coroutineScope(block)
        } catch (e: Throwable) {
            // The handler sees every failure, cancellation included, before it propagates
            // unchanged to the caller.
            handler?.invoke(e)
            throw e
        }
    }

    /** Runs an audio import on the IO dispatcher; a failure is reported to [callback] instead of thrown. */
    suspend fun runAudioImport(callback: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit) {
        try {
            withContext(Dispatchers.IO, block)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            callback(e)
        }
    }
}
