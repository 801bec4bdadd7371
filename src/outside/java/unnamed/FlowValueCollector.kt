/*
 * Forwards every value of the flow to the sink, in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

suspend fun FlowValueCollector(flow: Flow<Any?>, sink: ValueSink) {
    flow.collect { value ->
        sink.send(value)
    }
}
