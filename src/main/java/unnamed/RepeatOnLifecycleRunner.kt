/*
 * Collects a flow into a callback only while the owner is at least STARTED. Collection is
 * cancelled on stop and restarted from the start of the flow each time the owner starts again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleRunner<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val block: (T) -> Unit,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { block(it) }
        }
    }
}
