/*
 * Waits delayMillis, then runs action only if the scope is still active after the wait.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.DelayedConditionalAction(
    delayMillis: Long,
    action: suspend () -> Unit
) {
    delay(delayMillis)
    if (isActive) {
        action()
    }
}
