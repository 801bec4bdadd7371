/*
 * Suspends until the wrapped processor's awaitConnection returns.
 */
package unnamed

class ConnectionWaiter(
    private val connection: ActionProcessor,
) {

    suspend fun run() {
        connection.awaitConnection()
    }
}
