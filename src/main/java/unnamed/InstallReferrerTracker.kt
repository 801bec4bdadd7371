/*
 * Reads the app's install referrer from the Play Store over Binder. InstallReferrerTracker.connect
 * binds the store's referrer service explicitly, passing a ServiceBinding built with itself and
 * the package name. ReferrerFetchTask later casts that binding's target and extra back to those
 * two values, calls the service through the Parcel-based Proxy, stores the result in
 * MeasurementRuntime.installReferrer, logs it and always unbinds. MeasurementRuntime bundles the
 * context, logging and single background worker that this code shares.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Log, worker and context of the measurement code that asks the Play Store for the install referrer. */
class MeasurementRuntime(val context: Context) {
    val log = MeasurementLog()
    val worker = MeasurementWorker()

    /** Install referrer read from the Play Store, once known. */
    @Volatile
    var installReferrer: Bundle? = null

    companion object {
        /** Throws when a runtime part is missing. */
        fun checkInitialized(component: Any?) {
            // Throws IllegalStateException with this message when component is null.
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** Measurement log channels, written to logcat under the "FA" tag. */
class MeasurementLog {
    val error = LogChannel(Log.ERROR)
    val verbose = LogChannel(Log.VERBOSE)

    class LogChannel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "FA", message)
        }

        fun logValue(value: Any?, message: String) {
            // Logs e.g. "Install Referrer: null" when the service returned no referrer.
            Log.println(priority, "FA", "$message: $value")
        }
    }
}

/** The single background thread measurement work runs on. */
class MeasurementWorker {
    /**
     * A single thread runs posted tasks one at a time in the order they were posted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun post(task: Runnable) {
        executor.execute(task)
    }
}

/** The Play Store's install referrer service (`IGetInstallReferrerService`). */
interface InstallReferrerService {
    fun getInstallReferrer(request: Bundle): Bundle?

    private class Proxy(private val remote: IBinder) : InstallReferrerService {
        override fun getInstallReferrer(request: Bundle): Bundle? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                // The request layout is the interface token, then 1 to mark that a bundle follows,
                // then the bundle itself.
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeInt(1)
                request.writeToParcel(data, 0)
                // Flags 0 make this a blocking call that waits for the reply.
                remote.transact(1, data, reply, 0)
                // Rethrows locally any exception the service wrote into the reply.
                reply.readException()
                // A 0 flag in the reply means the service returned no bundle.
                return if (reply.readInt() != 0) Bundle.CREATOR.createFromParcel(reply) else null
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact throws.
                reply.recycle()
                data.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"

        fun asInterface(binder: IBinder?): InstallReferrerService? {
            if (binder == null) return null
            // An in-process binder yields its own implementation. A remote one gets a Proxy that
            // marshals each call.
            val local = binder.queryLocalInterface(DESCRIPTOR)
            return local as? InstallReferrerService ?: Proxy(binder)
        }
    }
}

/** Binds the Play Store's install referrer service for [runtime]. */
class InstallReferrerTracker(val runtime: MeasurementRuntime) {

    /** Starts the binding; false when the Play Store has no such service. */
    fun connect(packageName: String): Boolean {
        // The explicit component means only the store's own service can be bound.
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            .setComponent(ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"))
        // Any exception from bindService, e.g. a SecurityException, counts as not bound.
        val bound = runCatching {
            runtime.context.bindService(intent, ServiceBinding(this, packageName), Context.BIND_AUTO_CREATE)
        }.getOrDefault(false)
        if (!bound) runtime.log.verbose.log("Install Referrer Service is not available")
        return bound
    }
}

/** Reads the install referrer over a connected [service], keeps it in the runtime and unbinds. */
class ReferrerFetchTask(
    private val binding: ServiceBinding,
    private val service: InstallReferrerService,
    private val connection: ServiceConnection,
) : Runnable {
    override fun run() {
        // These casts expect the binding to carry the tracker and the package name. Other values
        // throw ClassCastException before the try.
        val tracker = binding.target as InstallReferrerTracker
        val packageName = binding.extra as String
        val runtime = tracker.runtime
        try {
            // The service is asked for the referrer of the package named under "package_name".
            val referrer = service.getInstallReferrer(Bundle().apply { putString("package_name", packageName) })
            runtime.installReferrer = referrer
            runtime.log.verbose.logValue(referrer?.getString("install_referrer"), "Install Referrer")
        } catch (e: Exception) {
            // Catches binder failures from transact or readException, so the task ends with a log
            // line instead of crashing the thread.
            runtime.log.error.logValue(e, "Exception occurred while retrieving the Install Referrer")
        } finally {
            // The unbind always runs. runCatching absorbs the exception unbindService throws when
            // the connection is no longer bound.
            runCatching { runtime.context.unbindService(connection) }
        }
    }
}
