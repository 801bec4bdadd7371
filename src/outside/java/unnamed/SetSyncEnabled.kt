/*
 * Forwards the given value and the repository's current enabled sync state to updateSync.
 */
package unnamed

suspend fun setSyncEnabled(repository: SuspendTarget, enabled: AuthTokens) {
    repository.updateSync(enabled, repository.syncState.enabled)
}
