/*
 * Flow wrappers built on kotlinx combine. CombinedFlow picks its upstream once, at construction,
 * from what it is given: a single flow is de-duplicated, and several flows are combined into a
 * list of their latest values. Collecting delegates to that upstream, so the wrappers hold no
 * state and each collection starts the sources afresh. The CombinedFlow function and PairedFlow
 * combine exactly two flows with a transform.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A flow of the latest values of its sources. Built from a [kind] with one source flow (its
 * distinct values) or an array or list of flows (the list of their latest values, re-emitted
 * whenever any of them changes), or by [FlowOps]' combineN. [owner] is the holder it was made for.
 */
class CombinedFlow private constructor(
    private val upstream: Flow<Any?>,
    val kind: Int,
    val owner: Any?,
) : Flow<Any?> {

    /**
     * The source is checked at construction, so a value that is not a flow, an array or an
     * iterable throws IllegalArgumentException here rather than on collect.
     */
    constructor(kind: Int, source: Any, owner: Any?) : this(latestOf(source), kind, owner)

    constructor(sources: Array<out Flow<*>>, kind: Int) : this(latestOf(sources), kind, null)

    /** Wraps a flow that already combines its sources. */
    internal constructor(upstream: Flow<Any?>) : this(upstream, -1, null)

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)

    private companion object {
        fun latestOf(source: Any): Flow<Any?> = when (source) {
            is Flow<*> -> source.distinctUntilChanged()
            is Array<*> -> latestOfAll(source.asList())
            is Iterable<*> -> latestOfAll(source.toList())
            else -> throw IllegalArgumentException("Not a flow or an array of flows: $source")
        }

        // Every element must be a Flow, or the cast throws ClassCastException. Nothing is emitted
        // until each flow has a value. For example, flows holding 1 and x emit the list [1, x].
        fun latestOfAll(sources: List<*>): Flow<Any?> =
            combine(sources.map { it as Flow<*> }) { values: Array<Any?> -> values.toList() }
    }
}

/** Emits [transform] of the latest values of both flows, once each has a value. */
fun <A, B, R> CombinedFlow(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
    combine(first, second, transform)

/** Emits [transform] of the latest values of both flows whenever either of them changes. */
class PairedFlow(
    first: Flow<*>,
    second: Flow<*>,
    transform: suspend (Any?, Any?) -> Any?,
) : Flow<Any?> {
    // combine waits for one value from each flow before it emits anything.
    private val upstream: Flow<Any?> = combine(first, second) { a, b -> transform(a, b) }

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
