/*
 * Ignores its scope argument and calls Refresher.refresh with null.
 */
package unnamed

class RefreshCoroutine : suspend (Provider2) -> Unit {
    override suspend fun invoke(scope: Provider2) {
        Refresher.refresh(null)
    }
}
