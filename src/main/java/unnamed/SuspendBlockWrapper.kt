/*
 * Runs the given suspend block with the scope as its argument and drops its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun suspendBlockWrapper(receiver: CoroutineScope, block: suspend (CoroutineScope) -> Any?) {
    block(receiver)
}
