/*
 * Suspend lambda that takes the host DetailsScreen's recordingKeyArgs as a Number, converts it to
 * a Long id and calls playRecording on the player view model with false.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DelayedPollSuspend(@JvmField val host: DetailsScreen, wq: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Loads data for the id from helperLazy, passing false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val host = this.host
        val viewModel = host.getPlayerViewModel()
        val id = (host.recordingKeyArgs as Number).toLong()
        viewModel.playRecording(id, false)
    }
}
