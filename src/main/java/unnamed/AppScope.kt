/*
 * Provides one app-wide scope on the Default dispatcher; its SupervisorJob keeps one failed child
 * from cancelling the others.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The process-wide scope for work that outlives screens (translation, messages). */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {
    @JvmField
    val instance: CoroutineScope = this
}
