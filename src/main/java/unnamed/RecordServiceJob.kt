/*
 * Stops and saves the current recording through the service returned by bindedService, or shows an
 * error when there is none.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.record.RecordService
import kotlinx.coroutines.CoroutineScope

class RecordServiceJob(val fragment: RecordFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val service: RecordService? = fragment.bindedService()
        if (service != null) {
            service.stopAndSaveRecording()
        } else {
            // The message comes from the recording_state_disabled string resource.
            fragment.showError(fragment.getString(R.string.recording_state_disabled))
        }
    }
}
