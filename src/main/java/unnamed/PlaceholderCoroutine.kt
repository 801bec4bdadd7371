/*
 * A suspend run that throws NullPointerException on every call.
 */
package unnamed

class PlaceholderCoroutine {
    suspend fun run() {
        // Fails unconditionally.
        throw NullPointerException()
    }
}
