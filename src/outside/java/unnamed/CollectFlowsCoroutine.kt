/*
 * Collects one flow of the shared array through an indexed collector. A shared countdown makes
 * whichever flow finishes last complete the result with null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CollectFlowsCoroutine<T>(
    private val flows: Array<Flow2<T>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val completion: CollectCompletion<T>,
) : suspend (Provider2) -> Unit {
    override suspend fun invoke(scope: Provider2) {
        // The count drops even when collection throws or is cancelled.
        try {
            flows[index].collect(IndexedCollector(completion, index))
        } finally {
            // the last flow to finish completes the shared result
            if (remaining.decrementAndGet() == 0) {
                completion.complete(null)
            }
        }
    }
}
