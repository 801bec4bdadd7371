/*
 * Gathers small contracts and helpers: TLS socket adapters that read the negotiated ALPN protocol
 * by reflection, keyframe and bundle interfaces, annotation constant values, JVM type descriptors,
 * a timeout watchdog and HTTP client hooks. The watchdog parts share one lock, its condition and
 * the head sentinel in WatchdogTimeout's companion, and WatchdogThread touches the queue only
 * while holding that lock. The hook parts wrap handlers as pipeline interceptors,
 * asPipelineInterceptor retypes them for the pipeline they join, and Plugins keeps one
 * SendInterceptors per client in its attributes.
 */
package unnamed

import android.content.Intent
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.pipeline.PipelinePhase
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLSocket

// ---- TLS socket adapters (platform TLS extensions of the HTTP client)

/** Finds whether a socket is handled and makes the adapter for it. */
interface SocketAdapterFactory {
    fun matchesSocket(socket: SSLSocket): Boolean
    fun create(socket: SSLSocket): TlsSocketAdapter
}

/** Reads the negotiated ALPN protocol of a TLS socket. */
interface TlsSocketAdapter {
    fun matchesSocket(socket: SSLSocket): Boolean
    fun getSelectedProtocol(socket: SSLSocket): String?
}

/** Adapter for sockets whose class descends from OpenSSLSocketImpl, through its public methods. */
class OpenSslSocketAdapter(private val socketClass: Class<*>) : TlsSocketAdapter {
    /**
     * Looked up once per adapter. If the class has no such public method, the reference stays null
     * and every socket reads as having no protocol.
     */
    private val getAlpnSelectedProtocol: Method? =
        runCatching { socketClass.getMethod("getAlpnSelectedProtocol") }.getOrNull()

    override fun matchesSocket(socket: SSLSocket): Boolean = socketClass.isInstance(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // A socket of another class gets null instead of a reflective call on the wrong receiver.
        if (!matchesSocket(socket)) return null
        // A null array from the method, meaning nothing was negotiated, also gives null.
        val bytes = getAlpnSelectedProtocol?.invoke(socket) as ByteArray? ?: return null
        // The protocol bytes are decoded as UTF-8 text.
        return String(bytes, Charsets.UTF_8)
    }
}

// ---- Animation keyframes

/** A keyframe span of an animated value. */
class KeyframeEntry(@JvmField val startProgress: Float, @JvmField val endProgress: Float, @JvmField val value: Any?)

/** Keyframes of an animated value, looked up by progress. */
interface KeyframeSource {
    fun isEmpty(): Boolean
    fun hasChangedAt(progress: Float): Boolean
    fun currentEntry(): KeyframeEntry
    fun startProgress(): Float
    fun endProgress(): Float
    fun isCachedAt(progress: Float): Boolean
}

// ---- Notification data read from a bundle

/** Holds a value that a [BundleReader] reads. */
fun interface BundleSource {
    fun value(): Any?
}

fun interface BundleReader {
    /**
     * Returns whatever the reader takes from source; null is allowed.
     */
    fun read(source: BundleSource): Any?
}

/** The intent carried with a push notification. */
class NotificationPayload(@JvmField val intent: Intent)

// ---- Small contracts of the merged hubs

/** Says whether a platform function of a class is available. */
interface ContextKey {
    fun isAvailable(classDescriptor: ClassInfo, function: FunctionInfo): Boolean
}

class ClassInfo(@JvmField val fqName: String)

class FunctionInfo(@JvmField val name: String, @JvmField val signature: String)

/** A setting whose default may be unset. */
interface NullableFlag {
    /**
     * Null means no default is set, which is distinct from false.
     */
    fun defaultValue(): Boolean?
}

/** A node of a graph walk. */
interface GraphNode {
    fun neighbors(): Collection<*>
    fun unwrap(): Any?
}

/** Expands one node into the nodes to visit next. */
interface NodeExpander {
    fun flattenNodes(o: Any?): Iterable<*>
}

/** Holds the settings handed to a hub kind; all defaults. */
class DefaultSettings(@JvmField val enabled: Boolean = true)

/** R8-merged lambda class kept only for its index. */
class IndexedDispatcher(@JvmField val index: Int)

// ---- Constant values of annotations

enum class ElementKind(@JvmField val arrayName: String) {
    /**
     * arrayName is the Kotlin array class name that BuiltIns.arrayTypeOf returns for each kind, so
     * INT gives kotlin.IntArray.
     */
    BYTE("kotlin.ByteArray"), SHORT("kotlin.ShortArray"), INT("kotlin.IntArray"), LONG("kotlin.LongArray"),
    CHAR("kotlin.CharArray"), FLOAT("kotlin.FloatArray"), DOUBLE("kotlin.DoubleArray"), BOOLEAN("kotlin.BooleanArray")
}

/** Names the built-in types of a module. */
class BuiltIns {
    /**
     * Reads the name from the enum, so every BuiltIns instance gives the same answer.
     */
    fun arrayTypeOf(kind: ElementKind): String = kind.arrayName
}

class ModuleContext(@JvmField val builtIns: BuiltIns = BuiltIns())

open class ConstantValue(@JvmField val value: Any?) {
    /**
     * A null value prints as the text null, so NullValue and EmptyValue both print null.
     */
    override fun toString(): String = value.toString()
}

class ByteValue(value: Byte) : ConstantValue(value)
class ShortValue(value: Short) : ConstantValue(value)
class IntValue(value: Int) : ConstantValue(value)
class LongValue(value: Long) : ConstantValue(value)
class CharValue(value: Char) : ConstantValue(value)
class PrimitiveValue(value: Any) : ConstantValue(value)
class StringValue(value: String) : ConstantValue(value)
class NullValue(value: Nothing?) : ConstantValue(value)
class EmptyValue(value: Nothing?) : ConstantValue(value)

/** An array constant whose type is found from the module when asked. */
open class ArrayValue(@JvmField val elements: List<ConstantValue>, @JvmField val typeOf: (ModuleContext?) -> String) :
    ConstantValue(elements) {
    /**
     * Resolved on each call through typeOf, so the answer can depend on the module passed.
     */
    fun type(module: ModuleContext?): String = typeOf(module)
}

/**
 * The type is fixed at construction, and the module passed to type is ignored.
 */
class TypedArrayValue(elements: List<ConstantValue>, type: String) : ArrayValue(elements, { type })

/** Gives the array type of [kind] from the module's built-ins. */
class ArrayTypeProvider(private val kind: ElementKind, private val id: Int) : (ModuleContext?) -> String {
    // A null module falls back to a fresh BuiltIns, which names types the same way, so INT yields
    // kotlin.IntArray with or without a module.
    override fun invoke(module: ModuleContext?): String = (module?.builtIns ?: BuiltIns()).arrayTypeOf(kind)
}

// ---- JVM type descriptors

enum class PrimitiveKind(@JvmField val desc: String) {
    /**
     * These are the JVM descriptor letters; long is J and boolean is Z, not their first letters.
     */
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D")
}

sealed class TypeDescriptor {
    /**
     * Text form comes from ActionDispatcher.toDescriptor, so every descriptor kind prints through
     * one place.
     */
    override fun toString(): String = ActionDispatcher.toDescriptor(this)
}

class ArrayTypeDescriptor(@JvmField val elementType: TypeDescriptor) : TypeDescriptor()

/** A primitive type; a null kind is void. */
class PrimitiveTypeDescriptor(@JvmField val kind: PrimitiveKind?) : TypeDescriptor()

class ObjectTypeDescriptor(@JvmField val internalName: String) : TypeDescriptor()

// ---- Timeout watchdog

/** A node of the timeout queue; [head] is the sentinel, guarded by [lock]. */
open class WatchdogTimeout : okio.Timeout() {
    @JvmField var timeoutAt: Long = 0L
    /**
     * Links nodes into the queue that starts at head.
     */
    @JvmField var next: WatchdogTimeout? = null
    @JvmField var state: Int = 0

    /** Called on the watchdog thread when the node timed out. */
    open fun timedOut() {}

    companion object {
        @JvmField val lock = ReentrantLock()
        /**
         * The condition belongs to lock, so waiting on it or signalling it requires holding lock.
         */
        @JvmField val condition = lock.newCondition()
        @JvmField val idleTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 seconds is 60,000 ms, which converts to 60,000,000,000 ns.
         */
        @JvmField val idleTimeoutNanos: Long = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
        /**
         * Shared by every node and thread; WatchdogThread reads and clears it only while holding
         * lock.
         */
        @JvmField var head: WatchdogTimeout? = null
    }
}

/** Takes timed-out nodes off the queue and tells them; stops after the idle timeout. */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        // The only way out of this loop is the head case below; an InterruptedException is
        // swallowed and the loop goes on.
        while (true) {
            try {
                var timedOut: WatchdogTimeout?
                WatchdogTimeout.lock.lock()
                try {
                    // Called with lock held. The result decides the step: the head itself means
                    // stop, null means nothing timed out this round, and any other node has timed
                    // out.
                    timedOut = ActionDispatcher.takeScheduledTimeout()
                    if (timedOut === WatchdogTimeout.head) {
                        // Clearing head before returning leaves no sentinel behind when the thread
                        // exits.
                        WatchdogTimeout.head = null
                        return
                    }
                } finally {
                    WatchdogTimeout.lock.unlock()
                }
                // The callback runs after unlock, so a slow timedOut does not keep other threads
                // off the queue.
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}

// ---- HTTP client hooks

/** What a hook kind is installed with. */
interface ConfigBlock

/** Runs at a pipeline phase with the pipeline context and subject. */
fun interface PipelineHandler : ConfigBlock {
    suspend fun handle(context: PipelineContext<Any, Any>, subject: Any)
}

/** Runs when a response is received. */
fun interface ResponseHandler : ConfigBlock {
    suspend fun handle(context: PipelineContext<Any, Any>, subject: Any)
}

/** Installs a hook on a client. */
interface ClientPlugin {
    fun configureClient(client: HttpClient, block: ConfigBlock)
}

object PipelinePhases {
    /**
     * Aliases for the ktor phases at which hooks are installed.
     */
    @JvmField val beforePhase: PipelinePhase = HttpRequestPipeline.Before
    @JvmField val statePhase: PipelinePhase = HttpRequestPipeline.State
    @JvmField val monitoringPhase: PipelinePhase = HttpSendPipeline.Monitoring
    @JvmField val receivePhase: PipelinePhase = HttpResponsePipeline.Receive
}

/** Pipeline interceptor that hands the context and subject to [handler]. */
class PipelineInterceptor(private val handler: PipelineHandler, private val continuation: Any?, private val kind: Int) :
    suspend (PipelineContext<Any, Any>, Any) -> Unit {
    override suspend fun invoke(context: PipelineContext<Any, Any>, subject: Any) = handler.handle(context, subject)
}

class ResponseInterceptor(private val handler: ResponseHandler, private val continuation: Any?, private val kind: Int) :
    suspend (PipelineContext<Any, Any>, Any) -> Unit {
    override suspend fun invoke(context: PipelineContext<Any, Any>, subject: Any) = handler.handle(context, subject)
}

/** The same interceptor typed for the pipeline it is added to; the handler takes any subject. */
@Suppress("UNCHECKED_CAST")
fun <TSubject : Any, TContext : Any> (suspend (PipelineContext<Any, Any>, Any) -> Unit).asPipelineInterceptor():
    suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit {
    val interceptor = this
    // The unchecked cast lets an untyped handler run in any pipeline; the subject reaches it as
    // Any, so the handler has to check its type itself.
    return { subject -> interceptor(this as PipelineContext<Any, Any>, subject) }
}

/** Interceptor of the send step; it runs [handler] with the client. */
class SendInterceptor(
    @JvmField val handler: PipelineHandler,
    @JvmField val client: Any?,
    private val continuation: Any?,
    private val kind: Int
)

/** Send-step interceptors of a client, kept as a plugin under [key]. */
class SendInterceptors {
    /**
     * An ArrayList keeps interceptors in the order they were added.
     */
    @JvmField val interceptors = ArrayList<SendInterceptor>()

    companion object {
        // A single key shared by all clients, so each client holds at most one SendInterceptors
        // under it.
        @JvmField val key = AttributeKey<SendInterceptors>("SendInterceptors")
    }
}

object Plugins {
    /** The plugin installed under [key]; installs an empty one on first use. */
    @JvmStatic
    fun plugin(client: Any, key: AttributeKey<SendInterceptors>): Any {
        // Anything that is not an HttpClient throws IllegalStateException through error.
        val attributes = (client as? HttpClient)?.attributes ?: error("Not a client: $client")
        // computeIfAbsent creates and stores the empty holder only on first use, so later calls
        // for the same client return the same instance.
        return attributes.computeIfAbsent(key) { SendInterceptors() }
    }
}
