/*
 * Passes each ConfigCollector to the RequestFactory's collectTo.
 */
package unnamed

class ItemCollector(private val collector: RequestFactory) {
    suspend fun collect(item: ConfigCollector) {
        collector.collectTo(item)
    }
}
