/*
 * Emits the held list's items to a flow collector through emitItems.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ListEmittingCoroutine(
    private val items: List<Any?>
) {
    suspend fun emit(collector: FlowCollector<Any?>) {
        emitItems(items, collector)
    }
}
