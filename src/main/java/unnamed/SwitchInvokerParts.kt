/*
 * Runs a value load once in the background and shares its result, and exposes dispatchers, the app
 * scope and async to Java callers. DeferredLoader creates its Deferred on first use of deferred,
 * and DeferredLoadTask is the body that calls the source's load. CompletableFactory maps
 * Java-style flag bits onto the default arguments of async.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Yields one value, possibly suspending (e.g. reading a file or the network). */
fun interface ValueSource {
    suspend fun load(): Any?
}

/** Loads its source's value once, in the background; `SwitchInvoker#3` starts the load. */
class DeferredLoader(@JvmField val source: ValueSource) {
    /** The running (or finished) load, started on first use. */
    @Suppress("UNCHECKED_CAST")
    val deferred: Deferred<Any?> by lazy { SwitchInvoker(this, 3).invoke() as Deferred<Any?> }

    /**
     * The lazy deferred is synchronized by default, so concurrent first callers start the load
     * only once. Every await gets the same result, and a failed load rethrows its exception to
     * each caller.
     */
    suspend fun await(): Any? = deferred.await()
}

/** The body `SwitchInvoker#3` runs on IO: the loader's source value. */
class DeferredLoadTask(
    private val source: ValueSource,
    private val loader: DeferredLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Runs the source directly; the scope and the loader are not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = source.load()
}

/** The app-wide scope for work that outlives any screen. */
object AppDispatchers2 : CoroutineScope by AppScope

/** The IO dispatcher under the names the Java hubs read. */
object DispatcherHolder2 {
    /**
     * The same dispatcher object as DispatcherHolder.io, read once when this object is
     * initialised.
     */
    @JvmField
    val io: CoroutineDispatcher = DispatcherHolder.io

    @JvmField
    val instance: CoroutineDispatcher = DispatcherHolder.instance
}

/** `async` for Java callers; flag bit 1 means "context not given", bit 2 "start not given". */
object CompletableFactory {
    /**
     * Flag bit 1 or a null context both mean the scope's own context alone. The start is always
     * DEFAULT, so bit 2 changes nothing. For example, flags 3 with any context gives
     * async(EmptyCoroutineContext, DEFAULT, block).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, flags: Int): Deferred<Any?> =
        scope.async(
            if (flags and 1 != 0 || context == null) EmptyCoroutineContext else context,
            CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Any?,
        )
}
