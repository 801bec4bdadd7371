/*
 * Passes the scheduler's target, wrapped with this scope's context, to block; onFinished runs once
 * block returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collect(scheduler: JobScheduler) {
    scheduler.block(CollectorWrapper(scheduler.target, this.coroutineContext))
    scheduler.onFinished()
}
