/*
 * Holds the mutex while the block runs, and the finally block releases it even on exceptions.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

suspend fun Mutex.lockedAction(block: suspend CoroutineScope.() -> Unit) {
    lock()
    try {
        runInScope(block)
    } finally {
        unlock()
    }
}
