/*
 * Sends the view model's sampleRecaps list to the collector as a single value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RecapViewModel.emitSampleRecaps(emit: FlowCollector<List<AndroidRecording>>) {
  emit.emit(sampleRecaps)
}
