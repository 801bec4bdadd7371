/*
 * Polls the holder's progress source every 20 ms while the scope is active. It stores position
 * over duration, scaled to thousandths, into holder.progress, retrying compare-and-set until the
 * write wins.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressUpdater(
    private val holder: ProgressHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val source = holder.progressSource() as Progress
            if (source.currentPosition() <= source.duration()) {
                // progress is kept in thousandths of the duration
                do {
                    val m = holder.progress
                    val oldState = m.value
                    // Example: position 2500 of duration 10000 gives 250.
                    val raw0 = source.currentPosition().toFloat() / source.duration() * 1000
                } while (!m.compareAndSet(oldState, raw0.toInt()))
            }
            delay(20)
        }
    }
}
