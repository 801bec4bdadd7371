package unnamed

import io.github.jan.supabase.annotations.SupabaseExperimental
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.realtime.selectSingleValueAsFlow
import kotlinx.coroutines.flow.collectLatest

// Subscribes to realtime updates of the users table and collects the latest values.
@OptIn(SupabaseExperimental::class)
class RealtimeChannelSubscriber(
    private val chatSource: RecapUser
) {
    suspend fun run() {
        // supabase-kt's selectSingleValueAsFlow (this body was its inlined copy): the row of the
        // users table whose userId is this user's, first read and then followed over realtime.
        val userId = chatSource.userId ?: return
        SupabaseUserManager.supabaseClient.from(SupabaseUserManager.usersTable)
            .selectSingleValueAsFlow(RecapUser::userId) { eq("userId", userId) }
            // A newer value cancels the consumer's work on the previous one.
            .collectLatest { user ->
                SupabaseUserManager.userState.value = user
                LocalUserStore.saveUser(user)
            }
    }
}
