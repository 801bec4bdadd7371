/*
 * Binds the record service and stops and deletes its recording, or shows the
 * error-starting-recording message if binding returns null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.record.RecordService

suspend fun RecordFragment.startRecordService() {
    val service: RecordService? = bindService2()
    if (service != null) {
        service.stopAndDeleteRecording()
    } else {
        showError(getString(R.string.error_starting_recording))
    }
}
