/*
 * Resumes a delegate continuation once, with a result chosen from the state that subclasses return
 * from takeState. In resume modes 1 and 2 with no exceptional result, a job whose a() is false
 * causes onCancellation and then a failure with that job's y() cause. Otherwise the exceptional
 * result, if any, becomes a failure, and anything else becomes a success. Subclasses supply
 * delegate and takeState and may override how each result is extracted. Throwables that escape the
 * resume are passed on with the delegate's context.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

abstract class DispatchedTask<in T>(

    @JvmField var resumeMode: Int
) : Ay1(0L, false) {

    open fun onCancellation(cause: CancellationException) {}

    abstract fun takeState(): Any? // 获取协程状态

    open fun getExceptionalResult(state: Any?): Throwable? = (state as? YM)?.a

    final override fun run() {
        try {
            @Suppress("UNCHECKED_CAST")
            val delegate = delegate as k40<T>
            val continuation = delegate.n
            val countOrElement = delegate.w
            val context = continuation.context
            val oldValue = TX0.E(context, countOrElement)
            // When oldValue is TX0.z, RJ1.e0 is skipped, so the finally block always calls TX0.B.
            val undispatchedCompletion = if (oldValue !== TX0.z) RJ1.e0(continuation, context, oldValue) else null
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only the cancellable resume modes (1 and 2) look at the job before resuming
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) continuationContext[oD0.C] else null
                if (job != null && !job.a()) {
                    val cause = job.y()
                    // The cancellation hook runs before the continuation sees the failure.
                    onCancellation(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.v0()) {
                    TX0.B(context, oldValue)
                }
            }
        } catch (e: j40) {
            OT1.I(delegate.context, e.b)
        } catch (t: Throwable) {
            handleFatalException(t)
        }
    }

    /**
     * The default only casts, and because the cast is unchecked, a wrong type fails only where the
     * value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <R> getSuccessfulResult(state: Any?): R = state as R

    fun handleFatalException(exception: Throwable) {
        val ex = PR(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        OT1.I(delegate.context, ex)
    }

    abstract val delegate: Continuation<T>
}
