/*
 * Wraps flows as plain Flow of Any? classes: each builds its upstream chain once, at construction,
 * and collect only delegates to it, so every collector runs the source again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * A flow derived from [source]: kind [NON_NULL] passes on only its non-null values, any other
 * kind passes on each value that differs from the one before it.
 */
class MappedFlow(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    /**
     * For example, source 1, 1, null, null, 2 gives 1, 1, 2 for kind 3 and 1, null, 2 for any
     * other kind.
     */
    private val upstream: Flow<Any?> =
        if (kind == NON_NULL) source.filterNotNull() else source.distinctUntilChanged()

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)

    companion object {
        /** The kind that drops null values. */
        const val NON_NULL = 3
    }
}

/** The same derived flow, under the name the transcribe screen uses. */
typealias FlowWrapper = MappedFlow

/** The same derived flow, under the name the edit screens use. */
typealias DerivedFlow = MappedFlow

/** A flow that maps each value of its source, or runs an action on each value as it passes. */
class TransformedFlow private constructor(private val upstream: Flow<Any?>) : Flow<Any?> {

    /** Emits [transform] of each value of [source]. */
    constructor(transform: suspend (Any?) -> Any?, source: Flow<*>) : this(source.map { transform(it) })

    /** Runs [action] on each value of [source], then passes the value on. */
    constructor(source: Flow<*>, action: suspend (Any?) -> Any?) : this(source.onEach { action(it) })

    /**
     * The upstream holds map or onEach from the chosen constructor; which one applies depends only
     * on argument order.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
