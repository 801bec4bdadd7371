/*
 * Binds to RecordService through the fragment, then stops and deletes the recording, or shows a
 * generic error when binding yields nothing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.RecordFragment
import ai.transcription.recorder.voice.summarize.record.RecordService

class RecordServiceLauncher(private val fragment: RecordFragment) {

    suspend fun launch() {
        val localFragment = fragment
        // A null result takes the error branch below instead of touching the recording.
        val boundService: RecordService? = RecordFragment.bindService2(localFragment)

        if (boundService != null) {
            boundService.stopAndDeleteRecording()
        } else {
            val errorMessage = localFragment.getString(R.string.error_something_wrong)
            RecordFragment.showError(localFragment, errorMessage)
        }
    }
}
