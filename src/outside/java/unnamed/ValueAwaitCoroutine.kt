/*
 * Waits for the source's value and stores it in the holder; the scope is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ValueAwaitCoroutine(
    private val ref: ValueHolder,
    private val source: AsyncValue,
) {
    suspend fun run(scope: CoroutineScope) {
        val v = source.await()
        ref.value = v
    }
}
