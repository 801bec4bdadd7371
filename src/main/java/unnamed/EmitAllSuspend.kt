/*
 * Each overload calls a suspend function with the array's first N elements, N being its arity, and
 * emits the one result to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * An array shorter than the arity throws on indexing, and extra elements are ignored.
 */
suspend fun FlowCollector<Any?>.emitAllSuspend(fn: suspend (Any?, Any?, Any?) -> Any?, args: Array<Any?>) {
    emit(fn(args[0], args[1], args[2]))
}

suspend fun FlowCollector<Any?>.emitAllSuspend(fn: suspend (Any?, Any?, Any?, Any?) -> Any?, args: Array<Any?>) {
    emit(fn(args[0], args[1], args[2], args[3]))
}

suspend fun FlowCollector<Any?>.emitAllSuspend(fn: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?, args: Array<Any?>) {
    emit(fn(args[0], args[1], args[2], args[3], args[4]))
}

suspend fun FlowCollector<Any?>.emitAllSuspend(fn: suspend (Any?, Any?) -> Any?, args: Array<Any?>) {
    emit(fn(args[0], args[1]))
}
