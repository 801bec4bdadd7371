/*
 * Runs the block on the holder's current value and returns its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.applyBlock(holder: ValueHolder, block: suspend (Any?) -> Any?): Any? {
    return block(holder.value)
}
