/*
 * Passes state flow values to collector.update, suspending until cancelled because state flow
 * collection never completes.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class FlowForwardingCoroutine(
    private val flow: MutableStateFlow<Any?>
) {
    suspend fun forward(collector: ConfigCollector) {
        flow.collect { value ->
            collector.update(value)
        }
    }
}
