/*
 * Runs BackgroundJob with argument 1 through ScopeHelpers.runCoroutine, discarding its result.
 */
package unnamed

suspend fun runBackgroundJob() {
    ScopeHelpers.runCoroutine(block = BackgroundJob(1, null))
}
