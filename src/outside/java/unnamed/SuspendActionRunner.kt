package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendActionRunner(
    private val variant: Int,
    private val channel: MessageChannel,
    private val repository: PostgrestRepository,
) {

    /**
     * Both branches make the same call, so the variant never changes what runs.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        when (variant) {
            0 -> channel.process(repository)
            else -> channel.process(repository)
        }
    }
}
