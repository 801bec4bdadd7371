/*
 * Wraps a FlowCollector so that calling invoke emits the value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitSuspendLambda(
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke(value: Any?) {
        collector.emit(value)
    }
}
