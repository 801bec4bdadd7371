package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsFragment
import kotlinx.coroutines.flow.first

class RecapCleanup(private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        with(fragment.recapDao) {
            // Each row goes with every file it names; deleteAll then clears the table.
            getAll().first().forEach { deleteAllRecordingData(it) }
            deleteAll()
        }
    }
}
