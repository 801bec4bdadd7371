/*
 * Sends the given value into the producer channel first, then collects the Postgres action flow
 * through a CollectorAdapter wrapping that channel.
 */
package unnamed

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class FlowCollectionRunner(private val value: Any?, private val flow: Flow<PostgresAction>, @Suppress("UNUSED_PARAMETER") continuation: Any? = null) :
  suspend (ProducerScope<Any?>) -> Unit {
  override suspend operator fun invoke(collector: ProducerScope<Any?>) {
    collector.send(value)
    flow.collect(CollectorAdapter(collector))
  }
}
