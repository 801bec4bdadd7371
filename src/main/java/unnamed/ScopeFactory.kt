/*
 * Gives callers one entry point for building a scope around a given coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Makes coroutine scopes (kotlinx's CoroutineScope(context)). */
object ScopeFactory {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
