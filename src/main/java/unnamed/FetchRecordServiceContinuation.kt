/*
 * Stops and saves the recording through the bound service, or shows an error string when binding
 * yields no service.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.record.RecordService

suspend fun RecordFragment.fetchRecordService() {
    val service = RecordFragment.bindService2(this)
    if (service != null) {
        service.stopAndSaveRecording()
    } else {
        val message = getString(2132017349)
        RecordFragment.showError(this, message)
    }
}
