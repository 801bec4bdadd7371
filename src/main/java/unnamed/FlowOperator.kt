/*
 * Runs one of several flow operators chosen by shape, using parent as the upstream flow or flows
 * and base_data as the operator's argument. Shapes 0 and 4 relay each value of a single flow, or
 * of a shared flow, through a RelayCollector. Shape 1 and any other shape combine an array of
 * flows and pass each combined value to pipelineRequestMap or settingsItems. Shape 2 collects
 * another FlowOperator through a reducing collector with a new flag. Shape 3 filters with a
 * predicate and may stop early.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsViewModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

/**
 * Several flow operators merged into one class; [shape] selects the one that [collect] runs.
 */
class FlowOperator(val shape: Int, val parent: Any?, val base_data: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (shape) {
            0 -> {
                val p = parent as Flow<Any?>
                val n = RelayCollector(collector, base_data as ChatViewModel, 0)
                p.collect(n)
            }
            1 -> {
                val p = parent as Array<Flow<Any?>>
                collector.emitAll(combineTransform(p.toList()) { pipelineRequestMap(base_data as BillingViewModel, this, it) })
            }
            2 -> {
                val pe = kotlin.jvm.internal.Ref.BooleanRef()
                val c = FlowOperator2(pe, collector, base_data as ReduceFunction)
                (parent as FlowOperator).collect(c)
            }
            3 -> {
                val p = parent as Flow<Any?>
                val q = RelayCollector(base_data as FlowPredicate, collector)
                try {
                    p.collect(q)
                } catch (ce: ClosureException) {
                    // Only an abort raised by this call's own collector is absorbed. An abort from
                    // any other collector belongs to a different collection and is rethrown.
                    if (ce.owner !== q) {
                        throw ce
                    }
                    // The collection may have been cancelled before it was aborted
                    coroutineContext.ensureActive()
                }
            }
            4 -> {
                val q = RelayCollector(collector, base_data as Array<String>, 5)
                val pst = parent as SharedFlow<Any?>
                pst.collect(q)
            }
            else -> {
                // Every shape not matched above lands here, for example 5.
                val p = parent as Array<Flow<Any?>>
                collector.emitAll(combineTransform(p.toList()) { settingsItems(base_data as SettingsViewModel, this, it) })
            }
        }
    }
}
