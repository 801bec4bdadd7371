/*
 * Saves the controller's recording state with its chat conversation cleared, then optionally runs
 * PlanSyncWork on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanSyncJob(
    val controller: PlanSyncController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null state skips the save.
        controller.recordingState.value?.copy(chatConversation = null)?.let {
            controller.repository.save(it)
        }

        // A null delay skips the IO work, but the save above still happens.
        controller.delayMs?.let { delay ->
            withContext(Dispatchers.IO, PlanSyncWork(controller.dataSource, delay))
        }
    }
}
