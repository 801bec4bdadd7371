/*
 * Loads tags through the action processor, then calls onStop.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TagLoadJob(
    val actionProcessor: ActionProcessor,
    val onStop: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            actionProcessor.loadTags()
        } finally {
            onStop()
        }
    }
}
