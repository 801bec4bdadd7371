package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsFragment
import java.io.File
import kotlinx.coroutines.flow.first

class RecapCleanup(private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        with(fragment.recapDao) {
            // Files are deleted first, while their paths are still in the stored rows.
            getAll().first().forEach { File(it.fileLocation).delete() }
            deleteAll()
        }
    }
}
