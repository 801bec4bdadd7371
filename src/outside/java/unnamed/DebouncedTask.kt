/*
 * maybeRun schedules every element, drops any pending cancel job and starts a flush job if none is
 * running. cancel cancels every element and queues a main-thread job that clears the flush job.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebouncedTask : Task() {

  suspend fun runSuspend() {
  }

  lateinit var elements: ElementSet

  var debouncer: JobScheduler? = null

  override fun maybeRun() {
    for ((_, value) in elements) {
      value.schedule()
    }

    val debouncer = debouncer
      ?: return
    debouncer.pendingJob?.cancel()
    debouncer.pendingJob = null

    if (debouncer.flushJob == null) {
      debouncer.flushJob = debouncer.scope.launch {
          debouncer.runSuspend()
      }
    }
  }

  override fun cancel() {
    for ((_, value) in elements) {
      value.cancel()
    }

    val debouncer = debouncer
      ?: return
    // Throws IllegalStateException on a second cancel, because only maybeRun clears pendingJob.
    check(debouncer.pendingJob == null) { "Cancel call cannot happen without a maybeRun" }
    debouncer.pendingJob = debouncer.scope.launch(Dispatchers.Main.immediate) {
      debouncer.flushJob?.cancel()
      debouncer.flushJob = null
    }
  }
}
