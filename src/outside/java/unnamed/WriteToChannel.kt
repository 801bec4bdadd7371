/*
 * Runs a writer block on a channel inside a child job of the caller, closing the channel with any
 * thrown error or the caller's cancellation, and always waits for that job before flushing and
 * closing.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

internal suspend fun CoroutineScope.writeToChannel(
    channel: ChannelSink,
    block: suspend ChannelWriteScope.() -> Unit
) {
    val job = Job(coroutineContext.job)
    try {
        block(ChannelWriteScope(channel, coroutineContext + job))
        job.complete()
        if (coroutineContext.job.isCancelled) {
            channel.close(coroutineContext.job.getCancellationException())
        }
    } catch (exception: Throwable) {
        job.cancel(CancellationException("Exception thrown while writing to channel", exception))
        channel.close(exception)
    } finally {
        // Waits for coroutines launched in the write scope to finish before the final flush.
        job.join()
        // Failures while finishing the channel are ignored
        runCatching { channel.flushAndClose() }
    }
}
