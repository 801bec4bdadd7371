/*
 * Bridges a Supabase realtime stream of Postgres changes to a channel-backed flow. Each action is
 * inspected in turn, and its record is sent into the ProducerScope, so the flow built on it emits
 * the row's latest JSON record.
 */
package unnamed

import io.github.jan.supabase.realtime.HasRecord
import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the new record of each inserted or updated row on to [collector]; a deleted row ends the
 * flow with an error, as the row it followed is gone.
 */
class CollectorAdapter(private val collector: ProducerScope<Any?>) : FlowCollector<PostgresAction> {
    /**
     * The Delete case is tested first, so it ends the flow before any record test runs. The send
     * call suspends while the channel is full, so a slow consumer slows collection. Actions that
     * are neither a delete nor carry a record are skipped.
     */
    override suspend fun emit(value: PostgresAction) {
        when (value) {
            is PostgresAction.Delete -> throw IllegalStateException("The row was deleted")
            is HasRecord -> collector.send(value.record)
            else -> Unit
        }
    }
}
