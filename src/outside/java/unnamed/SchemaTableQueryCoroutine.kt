/*
 * Fetches the current user's single row from the request's schema and table through Postgrest and
 * derives its key with the mapper. It then listens on the channel for changes to that row and
 * emits everything into the collector.
 */
package unnamed

import io.github.jan.supabase.exceptions.NotFoundRestException
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.PrimaryKey
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.postgresChangeFlow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun RealtimeChannel.schemaTableQueryCoroutine(
        request: PostgrestQueryBuilder,
        resultMapper: PrimaryKey<PostgresRow>,
        collector: FlowCollector<Any?>
    ) {
        val schema = request.schema
        val table = request.table
        val row: PostgresRow
        val key: String
        // The query requires exactly one row whose id equals the signed-in account's id.
        try {
            row = supabaseClient.postgrest
                .from(schema, table)
                .select {
                    limit(1)
                    single()
                    filter { eq("id", UserSession.account.id) }
                }
                .decodeAs<PostgresRow>()
            key = resultMapper.producer(row)
        } catch (e: NotFoundRestException) {
            throw IllegalStateException("Data matching filter and table name $table not found")
        }
        // The change flow is registered before subscribe, since Supabase realtime only applies
        // postgres listeners added before subscribing.
        val changes = postgresChangeFlow<PostgresAction>(schema, SingleRowFilter(table, resultMapper, key, 1))
        val values = channelFlow(FlowCollectionRunner(row, changes, null))
        subscribe()
        // This suspends for as long as the combined flow of the fetched row and its changes keeps
        // producing values.
        collector.emitAll(values)
    }
