package unnamed

import io.github.jan.supabase.annotations.SupabaseExperimental
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.realtime.selectSingleValueAsFlow
import kotlinx.coroutines.flow.catch

/** Follows the app's row of the remote config table and keeps [SupabaseUserManager.remoteConfig] up to date. */
@OptIn(SupabaseExperimental::class)
suspend fun subscribeChannel() {
    // supabase-kt's selectSingleValueAsFlow (this body was its inlined copy): the row is read
    // once and then followed over realtime; a failure is logged and ends the subscription.
    val id = SupabaseUserManager.remoteConfig.id
    SupabaseUserManager.supabaseClient.from(SupabaseUserManager.remoteConfigTable)
        .selectSingleValueAsFlow(RemoteConfig::id) { eq("id", id) }
        .catch { AppLogger.e(it, "Remote config subscription failed") }
        .collect { SupabaseUserManager.remoteConfig = it }
}
