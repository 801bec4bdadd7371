/*
 * Error-path helpers that ignore their second argument: one calls handler.handleError, and the
 * other returns task.execute's result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.exceptionHandlerSuspend(
    handler: FlowErrorHandler,
    @Suppress("UNUSED_PARAMETER") e: Throwable
) {
    handler.handleError()
}

suspend fun exceptionHandlerRecordSuspend(
    task: SuspendTask,
    @Suppress("UNUSED_PARAMETER") flag: Boolean
): Any? {
    return task.execute()
}
