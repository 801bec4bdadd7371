/*
 * Fetches the transcript for key once on the IO dispatcher, publishes its segments under the
 * controller's mutex, then sets loaded, duration and transcript.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class TranscriptLoadFlow(private val repositoryInput: PlanSyncController, private val key: String) {
  suspend fun run() {
    val repository = repositoryInput
    if (repository.loaded) return

    val attachmentTranscript = withContext(Dispatchers.IO) {
      fetchTranscript(key)
    }

    repository.mutex.withLock {
      // A null transcript still yields empty segments and marks loaded, so it is not fetched
      // again.
      repository.segmentsState.value = attachmentTranscript?.segments ?: emptyList()
    }

    repository.loaded = true
    repository.durationMs = attachmentTranscript?.durationMs
    repository.transcript = attachmentTranscript
  }
}
