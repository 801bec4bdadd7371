package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Several flow operators merged into one class; [shape] selects the one that [collect] runs.
 */
class FlowOperator(val shape: Int, val parent: Any?, val base_data: Any?) : Flow<Any?> {
    /**
     * The parent and base_data must have the types the chosen shape casts them to; otherwise
     * collect fails with ClassCastException.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (shape) {
            0 -> {
                val p = parent as Combiner
                val n = RelayCollector(collector, base_data as ChatViewModel, 0)
                p.collect(n)
            }
            1 -> {
                val p = parent as Array<Flow<Any?>>
                FlowCombining.combineInto(collector, ArrayFactory(p, 0), CoroutineStateMachine(null, base_data as BillingViewModel, 1), p)
            }
            2 -> {
                // A new holder is made on each collect, so a collection never sees a value left
                // over from an earlier one.
                val pe = ValueHolder()
                val c = FlowOperator2(pe, collector, base_data as ReduceFunction)
                (parent as FlowOperator).collect(c)
            }
            3 -> {
                val p = parent as CollectFlow
                val q = RelayCollector(base_data as FlowPredicate, collector)
                try {
                    p.collect(q)
                } catch (ce: ClosureException) {
                    // Only an abort raised by this call's own collector ends collection quietly.
                    // Any other ClosureException belongs to another operator and propagates.
                    if (ce.owner !== q) {
                        throw ce
                    }
                    // The collection may have been cancelled before it was aborted
                    coroutineContext.ensureActive()
                }
            }
            4 -> {
                val q = RelayCollector(collector, base_data as Array<String>, 5)
                val pst = parent as SharedStateSource
                SharedStateSource.collectInto(pst, q)
            }
            else -> {
                val p = parent as Array<Flow<Any?>>
                FlowCombining.combineInto(collector, ArrayFactory(p, 2), CoroutineStateMachine(null, base_data as CombinedStateHolder, 7), p)
            }
        }
    }
}
