/*
 * Acts as the ServiceConnection for two unrelated callers, switched on a private kind code. For
 * kind 0 it hands the bound RecordService to the fragment and resumes a suspended caller. For kind
 * 1 it converts the binder to the Install Referrer interface, logs the result and posts a
 * ReferrerFetchTask to the runtime worker. Each log or worker access is preceded by
 * MeasurementRuntime.checkInitialized.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.record.RecordService

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A ServiceConnection that either records the bound [RecordService] for a [RecordFragment]
 * or reports on the Install Referrer service connection.
 */
class ServiceBinding private constructor(
    private val kind: Int,
    val target: Any?,
    val extra: Any?
) : ServiceConnection {

    constructor(tracker: InstallReferrerTracker, packageName: String) : this(1, tracker, packageName)

    /**
     * The continuation goes into target and the fragment into extra, the reverse of the tracker
     * constructor, where the tracker is target and the package name is extra.
     */
    constructor(f: RecordFragment, cont: CancellableContinuation<RecordService?>) : this(0, cont, f)

    @Suppress("UNCHECKED_CAST")
    override fun onServiceConnected(className: ComponentName, iBinder: IBinder?) {
        when (kind) {
            0 -> {
                // The fragment's field is set before resume, so code running after the suspension
                // already finds the service on the fragment.
                val service = (iBinder as RecordService.RecordBinder).service
                (extra as RecordFragment).recordService = service
                (target as CancellableContinuation<RecordService?>).resume(service)
            }
            else -> {
                val tracker = target as InstallReferrerTracker
                if (iBinder != null) {
                    try {
                        val referrerService = InstallReferrerService.asInterface(iBinder)
                        // A null from asInterface is logged as a missing implementation, and no
                        // fetch task is posted.
                        if (referrerService == null) {
                            val log = tracker.runtime.log
                            MeasurementRuntime.checkInitialized(log)
                            log.error.log("Install Referrer Service implementation was not found")
                        } else {
                            val runtime = tracker.runtime
                            val log = runtime.log
                            MeasurementRuntime.checkInitialized(log)
                            log.verbose.log("Install Referrer Service connected")
                            val worker = runtime.worker
                            MeasurementRuntime.checkInitialized(worker)
                            // The fetch runs later on the worker rather than inside this callback;
                            // this binding is passed as two of its arguments.
                            worker.post(ReferrerFetchTask(this, referrerService, this))
                        }
                    } catch (e: RuntimeException) {
                        val log = tracker.runtime.log
                        MeasurementRuntime.checkInitialized(log)
                        log.error.logValue(e, "Exception occurred while calling Install Referrer API")
                    }
                } else {
                    val log = tracker.runtime.log
                    MeasurementRuntime.checkInitialized(log)
                    log.error.log("Install Referrer connection returned with null binder")
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onServiceDisconnected(className: ComponentName) {
        when (kind) {
            // On disconnect, the fragment loses its service reference and the continuation is
            // resumed with null.
            0 -> {
                (extra as RecordFragment).recordService = null
                (target as CancellableContinuation<RecordService?>).resume(null)
            }
            else -> {
                val log = (target as InstallReferrerTracker).runtime.log
                MeasurementRuntime.checkInitialized(log)
                log.verbose.log("Install Referrer Service disconnected")
            }
        }
    }
}
