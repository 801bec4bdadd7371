/*
 * Starts the channel flow's producer in the receiver scope and sends each value from the resulting
 * channel to the collector until the channel closes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
internal suspend fun <T> CoroutineScope.collectWithTransform(
  collector: FlowCollector<T>, channelFlow: ChannelFlow<T>
) {
  val channel = channelFlow.produceImpl(this)
  collector.emitAll(channel)
}
