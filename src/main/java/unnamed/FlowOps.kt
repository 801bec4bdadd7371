/*
 * Wraps kotlinx.coroutines flow operators behind untyped, static signatures, so callers can pass
 * Flow<*> and lambdas taking Any?. The combine helpers emit nothing until every input has emitted
 * once; after that, a new value from any input runs transform again with the latest value of each
 * of the others. Their result is wrapped in CombinedFlow. A typical chain is combine, then wrap to
 * drop repeats, then onEach for side effects, then launchIn to start collecting in a scope, which
 * returns the Job that cancels it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Flow operators with erased value types, as the decompiled view models and stores call them. */
object FlowOps {
    /** Emits [transform] of the latest values of the three flows, once each has a value. */
    @JvmStatic
    fun combine3(
        first: Flow<*>, second: Flow<*>, third: Flow<*>,
        transform: suspend (Any?, Any?, Any?) -> Any?,
    ): CombinedFlow = CombinedFlow(combine(first, second, third) { a, b, c -> transform(a, b, c) })

    /** Emits [transform] of the latest values of the four flows, once each has a value. */
    @JvmStatic
    fun combine4(
        first: Flow<*>, second: Flow<*>, third: Flow<*>, fourth: Flow<*>,
        transform: suspend (Any?, Any?, Any?, Any?) -> Any?,
    ): CombinedFlow = CombinedFlow(combine(first, second, third, fourth) { a, b, c, d -> transform(a, b, c, d) })

    /** Emits [transform] of the latest values of the five flows, once each has a value. */
    @JvmStatic
    fun combine5(
        first: Flow<*>, second: Flow<*>, third: Flow<*>, fourth: Flow<*>, fifth: Flow<*>,
        transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?,
    ): CombinedFlow = CombinedFlow(
        combine(first, second, third, fourth, fifth) { a, b, c, d, e -> transform(a, b, c, d, e) }
    )

    /** Runs [action] on each value of [flow] before passing it on. */
    @JvmStatic
    fun onEach(action: suspend (Any?) -> Any?, flow: Flow<*>): Flow<Any?> = flow.onEach { action(it) }

    /** Collects [flow] in a new coroutine of [scope]. */
    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** Passes on the values of [flow], dropping each one equal to the value before it. */
    @JvmStatic
    fun wrap(flow: Flow<*>): Flow<Any?> = flow.distinctUntilChanged()

    /** Collects [flow], handing each value to [action]; returns when the flow completes. */
    @JvmStatic
    suspend fun collectWith(flow: Flow<*>, action: suspend (Any?) -> Any?) {
        // Suspends the caller until the flow completes. An exception from action or from the flow
        // ends collection and propagates to the caller.
        flow.collect { action(it) }
    }

    /** Collects [flow] into [collector]; returns when the flow completes. */
    @JvmStatic
    suspend fun collectWith(flow: Flow<*>, collector: FlowCollector<Any?>) {
        // Cancelling the calling coroutine cancels this collection as well.
        flow.collect(collector)
    }
}

/** Passes on the values of [flow], dropping each one equal to the value before it. */
fun <T> wrapFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
