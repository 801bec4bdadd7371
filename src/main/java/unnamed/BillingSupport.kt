/*
 * Support types for the Play Billing connector. ItemSelectedListener kind 0 launches
 * PurchaseRecapFlow on the connector's scope for each purchases update and turns a failure into an
 * Error purchase state. BillingSetupListener turns the setup callbacks into a one-shot
 * continuation, and ConnectionStateCollector loads product details whenever the state becomes
 * CONNECTED. ReconnectTask waits, grows the retry delay and starts a new connection. The remaining
 * objects supply the scopes, jobs and IO dispatcher that these coroutines run on.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A billing result, under the names the billing files use. */
typealias BillingResponse = BillingResult
/**
 * Same type as BillingResponse; both alias BillingResult and can be used interchangeably.
 */
typealias SyncResult = BillingResult

/** The billing client's setup callbacks. */
typealias BillingConnectionListener = BillingClientStateListener

/** Acknowledge parameters (the purchase token). */
typealias AckParams = AcknowledgePurchaseParams

/** A launched coroutine the connector keeps to cancel it later. */
typealias LaunchedTask = Job

/** Whether the result is OK. */
fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

/** The text shown for a failed billing result. */
val BillingResult.title: Int
    get() = if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) R.string.billing_cancelled else R.string.cannot_make_purchase

/** State of the connection to the billing service. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, CLOSED }

/** Bit flags of the pending purchases the client accepts (1 = one-time products, 2 = prepaid plans). */
class PendingPurchasesConfig(@JvmField val flags: Int) {
    /**
     * Example: flags 3 enables both kinds; flags 2 enables only prepaid plans, because 2 and 1 is
     * 0.
     */
    val oneTimeProducts: Boolean get() = flags and 1 != 0
    val prepaidPlans: Boolean get() = flags and 2 != 0
}

/** The billing client the connector owns; [listener] receives purchase updates. */
open class BillingClientWrapper(
    @JvmField val pendingPurchases: PendingPurchasesConfig,
    context: Context,
    listener: PurchasesUpdatedListener? = null,
) : BillingClient(context, listener)

/** The client used when the Play Store service is installed on the device. */
class ServiceBillingClient(
    pendingPurchases: PendingPurchasesConfig,
    context: Context,
    listener: PurchasesUpdatedListener? = null,
) : BillingClientWrapper(pendingPurchases, context, listener)

/** Collects the purchases listener and pending-purchases config before a client is built. */
class BillingClientBuilder(private val context: Context) {
    /**
     * Both stay null until a caller assigns them; this class only holds them.
     */
    var listener: ItemSelectedListener? = null
    var pendingPurchases: PendingPurchasesConfig? = null

    /** Whether the Play Store (the billing service host) is installed. */
    fun hasServiceSupport(): Boolean = try {
        // Throws NameNotFoundException when the Play Store package is absent, and the catch turns
        // that into false; flags 0 requests no extra package info.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** Purchase updates of the billing client (kind 0: hands them to [PurchaseRecapFlow] on the connector's scope). */
class ItemSelectedListener(private val target: Any, private val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (kind) {
            0 -> {
                val connector = target as BillingConnector
                // Runs asynchronously so the billing callback returns at once; the flow runs on
                // the connector's scope and is cancelled with it.
                connector.scope.launch {
                    runCatching { PurchaseRecapFlow(billingResult, purchases, connector).run() }.onFailure {
                        // Rethrowing cancellation lets the coroutine end normally when the scope
                        // is cancelled, instead of recording it as a purchase error.
                        if (it is CancellationException) throw it
                        AppLogger.d(it, "Handling the purchase failed")
                        // A failure without a message still gets a non-null text.
                        connector.purchaseState.value = PurchaseState.Error(it.message ?: "Purchase failed")
                    }
                }
            }
            else -> AppLogger.d(Throwable("UnhandledPurchasesUpdate"), "kind=$kind result=$billingResult")
        }
    }
}

/** Resumes [continuation] with the first setup result (a disconnect before it counts as SERVICE_DISCONNECTED). */
internal class BillingSetupListener(private val continuation: CancellableContinuation<BillingResult>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only the first callback counts because of the isActive check. A later setup result or
        // disconnect, or one after cancellation, is dropped instead of resuming twice, which would
        // throw.
        if (continuation.isActive) continuation.resume(billingResult)
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected"))
        }
    }
}

/** Product details of one query with the result code. */
internal class ProductDetailsResult(val billingResult: BillingResult, details: List<ProductDetails>?) {
    /**
     * Details that are already PackageDetails are kept, and others are rebuilt from their JSON; a
     * null list becomes an empty one.
     */
    val productDetailsList: List<PackageDetails> = details.orEmpty().map { it as? PackageDetails ?: PackageDetails(it.jsonString) }
}

/** The result of consuming a purchase. */
data class ConsumeResult(val result: BillingResult, val purchaseToken: String?)

/** Each new connection state: once CONNECTED, the packages and their Play products are loaded. */
internal class ConnectionStateCollector(
    private val connector: BillingConnector,
    private val completion: Continuation<Any?>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? {
        // Other states are ignored; each CONNECTED value received starts a new load.
        if (state == ConnectionState.CONNECTED) {
            // A failed load (e.g. offline) leaves the offers empty; the next connection retries.
            runCatching { connector.productDetailsQuery(false) }
                .onFailure { if (it is CancellationException) throw it else AppLogger.d(it, "Loading the credit offers failed") }
        }
        return Unit
    }
}

/** One reconnect attempt after the current retry delay; the delay doubles up to the 15-minute cap. */
internal class ReconnectTask(
    private val connector: BillingConnector,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: with retryDelayMillis at 1000 and a larger cap, attempts wait 1000, 2000, 4000
        // ms and so on. Once the delay reaches reconnectDelayMillis, every later attempt waits
        // that cap.
        CoroutineHelpers.delay(connector.retryDelayMillis)
        connector.retryDelayMillis = minOf(connector.retryDelayMillis * 2, connector.reconnectDelayMillis)
        // CONNECTING is published before startConnection so observers can see the attempt; the
        // connector itself is the setup listener of the new connection.
        connector.connectionState.value = ConnectionState.CONNECTING
        connector.billingClient.startConnection(connector)
    }
}

/** Scope makers of the billing connector. */
object Scopes {
    /** A scope running in [context]. */
    @JvmStatic
    fun fromContext(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** A fresh background scope of its own. */
    @JvmStatic
    fun newScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

/** The background dispatcher (IO), usable itself as a coroutine context. */
object DispatcherHolder : CoroutineContext by Dispatchers.IO {
    /**
     * All three fields, and the delegated context, are Dispatchers.IO; only the names the callers
     * use differ.
     */
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.IO
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}

/** Jobs for long-lived scopes: a failing child does not cancel the others. */
object JobFactory {
    @JvmStatic
    fun create(): Job = SupervisorJob()
}

/** Small coroutine helpers of the billing connector. */
object CoroutineHelpers {
    /** Collects [flow] in [scope]. */
    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = scope.launch { flow.collect {} }

    /**
     * Suspends without blocking the thread, and throws CancellationException if the coroutine is
     * cancelled while it waits.
     */
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
