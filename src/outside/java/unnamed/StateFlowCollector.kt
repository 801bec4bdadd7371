/*
 * Collects the operator's upstream through a forwarding collector that shares one fresh
 * LatestValueRef and this scope with downstream.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun CoroutineScope.StateFlowCollector(
    operator: ScopedFlowOperator,
    downstream: FlowCollector<Any?>
) {
    val latest = LatestValueRef()
    val upstream = operator.upstream
    upstream.collect(ScopedForwardingCollector(latest, this, operator, downstream))
}
