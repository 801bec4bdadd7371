package unnamed

/**
 * Imports [token] into the client's auth and hands the resulting session to [onSession].
 */
suspend fun importSessionAndNotify(client: ow1, token: String, onSession: (mJ1) -> Unit) {
    val auth = w80.v(client)
    (auth as Ld).h(token, true)
    // Throws IllegalStateException when g() still returns null after the import.
    val session = (w80.v(client) as Ld).g() ?: throw IllegalStateException("No session available")
    onSession(session)
}
