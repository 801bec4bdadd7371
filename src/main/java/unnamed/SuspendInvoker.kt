/*
 * Runs block with the value offers holds at call time and returns block's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendInvoker(
    private val block: suspend (Any?) -> Any?,
    private val offers: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return block(offers.element)
    }
}
