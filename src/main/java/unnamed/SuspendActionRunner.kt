package unnamed

import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.flow.FlowCollector

class SuspendActionRunner(
    private val variant: Int,
    private val channel: RealtimeChannel,
    private val repository: Realtime,
) {

    /**
     * Removes the channel from realtime when the flow completes. Both branches make the same call,
     * so the variant never changes what runs.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        when (variant) {
            0 -> repository.removeChannel(channel)
            else -> repository.removeChannel(channel)
        }
    }
}
