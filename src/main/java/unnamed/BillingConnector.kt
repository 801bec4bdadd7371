/*
 * Connects to the Play billing client as soon as it is constructed, follows the connection in a
 * state cell and reconnects after transient failures, and records purchases and credit packages
 * through Supabase. The init block builds the client, moves connectionState to CONNECTING, calls
 * startConnection with this connector as the listener, and then starts a collector over
 * connectionState. The two billing callbacks cancel any pending reconnect job, store the new state
 * with compare-and-set loops, and call reconnect() for the retryable codes. The other state cells
 * are exposed as flows for the credits view model, and recordPurchase builds its record from
 * fields in the purchase's JSON.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow
import io.github.jan.supabase.postgrest.from
import android.content.Context

import com.android.billingclient.api.Purchase

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject

class BillingConnector(internal val context: Context) : BillingConnectionListener {
    /**
     * Built from DispatcherHolder plus a new job from JobFactory; the connection-state collector
     * started in init runs in this scope.
     */
    @JvmField val scope = Scopes.fromContext(ViewModelCoroutines.plusContext(DispatcherHolder, JobFactory.create()))
    internal val readyState: StateCell<Boolean> = FlowUtils.stateOf(false)
    /**
     * Starts at DISCONNECTED. Init sets CONNECTING, and the billing callbacks later set CONNECTED,
     * DISCONNECTED or CLOSED.
     */
    internal val connectionState: StateCell<ConnectionState> = FlowUtils.stateOf(ConnectionState.DISCONNECTED)
    @JvmField val purchaseState: StateCell<PurchaseState> = FlowUtils.stateOf(PurchaseState.Idle)
    internal val errorState: StateCell<BillingResponse?> = FlowUtils.stateOf(null)
    internal val packagesState: StateCell<List<RecapPackageWithPlayProduct>?> = FlowUtils.stateOf(null)

    /** The billing errors, as the credits view model reads them. */
    @Suppress("UNCHECKED_CAST")
    val events: MutableValueFlow get() = errorState as MutableValueFlow

    /** The purchase state, as the credits view model reads it. */
    val subs: StateFlow<PurchaseState> get() = purchaseState

    /** True while the packages are being queried, as the credits view model reads it. */
    val isGoogleFormSubSuccess: StateFlow<Boolean> get() = readyState
    /**
     * reconnect() will not start a second job while this one is active, and both billing callbacks
     * cancel it and set it to null.
     */
    internal var reconnectJob: LaunchedTask? = null
    /**
     * Fifteen minutes, which is 900,000 ms.
     */
    internal val reconnectDelayMillis: Long = Duration.ofMinutes(15).toMillis()
    private val initialRetryMillis: Long = Duration.ofMillis(500).toMillis()
    /**
     * Starts at 500 ms and goes back to that value whenever setup finishes with code 0.
     */
    internal var retryDelayMillis: Long = initialRetryMillis
    @JvmField val billingClient: BillingClientWrapper

    init {
        val purchasesUpdatedListener = ItemSelectedListener(this, 0)
        val builder = BillingClientBuilder(context)
        builder.listener = purchasesUpdatedListener
        builder.pendingPurchases = PendingPurchasesConfig(27)
        // A builder without a listener or a pending-purchases config throws
        // IllegalArgumentException here, before any client is created.
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchases == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }

        billingClient = if (builder.listener != null) {
            val pendingPurchases = builder.pendingPurchases as PendingPurchasesConfig
            val listener = builder.listener as ItemSelectedListener
            // hasServiceSupport decides whether the client is a ServiceBillingClient or the plain
            // wrapper; both get the same config, context and listener.
            if (builder.hasServiceSupport()) {
                ServiceBillingClient(pendingPurchases, context, listener)
            } else {
                BillingClientWrapper(pendingPurchases, context, listener)
            }
        } else {
            val pendingPurchases = builder.pendingPurchases as PendingPurchasesConfig
            val client: BillingClientWrapper = if (builder.hasServiceSupport()) {
                ServiceBillingClient(pendingPurchases, context)
            } else {
                BillingClientWrapper(pendingPurchases, context)
            }
            client
        }

        // The loop retries until the compare-and-set succeeds, so a read that has gone stale is
        // never written back. It runs before startConnection so that CONNECTING cannot overwrite a
        // state the callback has already set.
        while (true) {
            val value = connectionState.value
            val target = ConnectionState.CONNECTING
            if (connectionState.compareAndSet(value, target)) {
                break
            }
        }
        billingClient.startConnection(this)
        val switchFactory = ConnectionStateCollector(this, null)
        // The collector sees each later change to connectionState for as long as scope stays
        // alive.
        CoroutineHelpers.launchIn(TransformedFlow(connectionState, switchFactory), scope)
    }

    suspend fun recordPurchase(purchase: Purchase, remainingGenerations: Long): Result<Any?> {
        // purchaseTime holds epoch milliseconds. If the key is missing, optLong returns 0 and the
        // time becomes the Unix epoch.
        val toInstant = Instant.ofEpochMilli(JSONObject(purchase.originalJson).optLong("purchaseTime"))
        val formatter = DateTimeFormatter.ofPattern("EEE, HH:mm:ss - d MMM yyyy").withLocale(Locale("EN", "NL"))
        // If formatting fails, the error is logged and the empty result is passed to orIfEmpty
        // together with an "error, instant=…" fallback.
        val mapResult = runCatching { ZonedDateTime.ofInstant(toInstant, ZoneId.of("Europe/Paris")).format(formatter) }
        val throwable = mapResult.exceptionOrNull()
        if (throwable != null) {
            AppLogger.recordError(throwable)
        }
        val default = mapResult.getOrNull() ?: ""
        val message = CoreHelpers.orIfEmpty(default, "error, instant=$toInstant")
        val accountIdentifiers = listOfNotNull(purchase.accountIdentifiers?.obfuscatedAccountId)
        val accountName = accountIdentifiers.firstOrNull() ?: ""
        val second =
            if (accountName.isEmpty()) {
                "-"
            } else {
                accountName
            }
        val originalJson = JSONObject(purchase.originalJson)
        // An empty orderId becomes null, and quantity defaults to 1 when the key is absent.
        val first = originalJson.optString("orderId").takeIf { it.isNotEmpty() }
        val second2 = originalJson.optInt("quantity", 1)
        // The record carries the order id, the formatted time, remainingGenerations, the account
        // name and the quantity; its result is what this method returns.
        return SupabaseUserManager.addPurchasedMinutes(remainingGenerations, PurchaseRecord(first, message, remainingGenerations, second, second2))
    }

    // Keeps a shown dialog visible for at least 3.5 seconds
    internal suspend fun waitMinimumDelay(calledShowDialog: Boolean, artificialDelayStartTime: Instant, artificialDelayMinDuration: Instant) {
        if (calledShowDialog) {
            // The wait is 3500 ms minus the time between the two instants, never less than 0. For
            // example, 1200 ms elapsed gives a 2300 ms wait, and 4000 ms elapsed gives no wait.
            val max = maxOf(0L, 3500 - Duration.between(artificialDelayStartTime, artificialDelayMinDuration).toMillis())
            CoroutineHelpers.delay(max)
        }
    }

    /** The credits packages on sale (Supabase table "packages"); null when they cannot be loaded. */
    internal suspend fun queryPurchases(): List<PackageOption>? {
        return runCatching {
            // Any failure during the query or the decoding is logged and turned into null rather
            // than thrown.
            SupabaseUserManager.supabaseClient.from("packages").select().decodeList<PackageOption>()
        }.onFailure { AppLogger.e(it, "Failed to fetch credits packages") }.getOrNull()
    }

    /**
     * Turns a billing response code into readable text, for example 12 into "Network error". For
     * an unlisted code the whole result object goes into the message.
     */
    fun responseCodeMessage(billingResult: BillingResponse): String = when (billingResult.responseCode) {
        0 -> "OK"
        1 -> "User canceled"
        -2 -> "Feature not supported"
        2 -> "Service unavailable"
        3 -> "Billing unavailable"
        4 -> "Item unavailable"
        5 -> "Developer error"
        6 -> "Error"
        7 -> "Item already owned"
        8 -> "Item not owned"
        -1 -> "Service disconnected"
        12 -> "Network error"
        else -> "Unknown billing response code: ${billingResult}"
    }

    fun reconnect() {
        val activeReconnectJob = reconnectJob
        // Two guards: a reconnect job that is still running, or a connection that is already
        // CONNECTED, means nothing more is needed.
        if (activeReconnectJob != null && activeReconnectJob.isActive) {
            return
        }
        if (connectionState.getValue() === ConnectionState.CONNECTED) {
            return
        }
        // The task runs in a new scope from Scopes.newScope(), not in this connector's scope.
        reconnectJob = ViewModelCoroutines.launch(Scopes.newScope(), block = ReconnectTask(this, null))
    }

    override fun onBillingSetupFinished(result: BillingResponse) {
        // Any pending reconnect is cancelled first, because this result decides whether a new one
        // is needed.
        val jobUnit = reconnectJob
        if (jobUnit != null) {
            jobUnit.cancel(null)
        }
        reconnectJob = null
        // Logs the readable response text together with the client's debug message.
        AnalyticsHolder.log(BillingConnectionEvent(this.responseCodeMessage(result), result.debugMessage))

        var state: ConnectionState
        // Codes -3, 6, 12, -1, 1 and 2 set DISCONNECTED and call reconnect(). Because the job was
        // just cleared and the state is no longer CONNECTED, a new job starts. Code 0 sets
        // CONNECTED and resets the retry delay. Any other code, such as 3, sets CLOSED and does
        // not retry.
        when (result.responseCode) {
            -3, 6, 12, -1 -> {
                while (true) {
                    val value = connectionState.getValue()
                    state = ConnectionState.DISCONNECTED
                    if (connectionState.compareAndSet(value, state)) {
                        break
                    }
                }
                reconnect()
            }
            0 -> {
                while (true) {
                    val value = connectionState.getValue()
                    state = ConnectionState.CONNECTED

                    if (connectionState.compareAndSet(value, state)) {
                        break
                    }
                }
                retryDelayMillis = initialRetryMillis
            }
            1, 2 -> {
                while (true) {
                    val value = connectionState.getValue()
                    state = ConnectionState.DISCONNECTED
                    if (connectionState.compareAndSet(value, state)) {
                        break
                    }
                }
                reconnect()
            }
            else -> {
                while (true) {
                    val value = connectionState.getValue()
                    state = ConnectionState.CLOSED
                    if (connectionState.compareAndSet(value, state)) {
                        break
                    }
                }
            }
        }
    }

    /**
     * With the job cleared and the state set to DISCONNECTED, reconnect() starts a new job, unless
     * another thread sets CONNECTED in the meantime.
     */
    override fun onBillingServiceDisconnected() {
        val jobUnit = reconnectJob
        if (jobUnit != null) {
            jobUnit.cancel(null)
        }
        reconnectJob = null
        while (true) {
            val value = connectionState.getValue()
            if (connectionState.compareAndSet(value, ConnectionState.DISCONNECTED)) {
                break
            }
        }
        reconnect()
    }
}
