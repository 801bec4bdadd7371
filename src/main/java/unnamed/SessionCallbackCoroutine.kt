package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession

/**
 * Imports [token] into the client's auth and hands the resulting session to [onSession].
 */
suspend fun importSessionAndNotify(client: SupabaseClient, token: String, onSession: (UserSession) -> Unit) {
    val auth = client.auth
    auth.exchangeCodeForSession(token, true)
    // Throws IllegalStateException when g() still returns null after the import.
    val session = client.auth.currentSessionOrNull() ?: throw IllegalStateException("No session available")
    onSession(session)
}
