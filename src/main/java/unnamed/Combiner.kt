/*
 * Wrappers that turn kotlinx combine into Flow<Any?> objects for callers that pass untyped arrays
 * of flows and transforms. Each builds its upstream when constructed and delegates collection to
 * it, so nothing runs until the flow is collected, and every collection restarts the sources. The
 * typealiases are other names for the same Combiner class.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits a transform of the latest values of several flows, once each has a value and again
 * whenever any of them changes.
 */
class Combiner internal constructor(private val upstream: Flow<Any?>) : Flow<Any?> {

    /** [transform] gets the latest values in the order of [flows]. */
    constructor(flows: Array<out Flow<*>>, transform: suspend (Array<Any?>) -> Any?) :
        this(combine(flows.asList()) { values: Array<Any?> -> transform(values) })

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}

/** Combines two flows; [transform] gets their latest values with their own types. */
fun <A, B> Combiner(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> Any?): Combiner =
    Combiner(combine(first, second) { a, b -> transform(a, b) })

/** The same combining flow, built from an array of sources and an array transform. */
typealias CombinedArrayFlow = Combiner

/** The same combining flow, built from an array of sources and an array transform. */
typealias MultiCombiner = Combiner

/** Combines four flows; [mapper] gets their latest values in the order of [flows]. */
class UiModelCombiner(
    flows: Array<out Flow<*>>,
    mapper: suspend (Any?, Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {
    /**
     * The size is checked at construction, so a wrong number of flows fails when the object is
     * built, not when it is collected.
     */
    private val upstream: Flow<Any?> = run {
        require(flows.size == 4) { "UiModelCombiner needs 4 flows, got ${flows.size}" }
        // The mapper receives flows[0] to flows[3] in that order. The first value comes only once
        // all four flows have emitted.
        combine(flows[0], flows[1], flows[2], flows[3]) { a, b, c, d -> mapper(a, b, c, d) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
