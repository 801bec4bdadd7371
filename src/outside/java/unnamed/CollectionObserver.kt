package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment

/**
 * The fragment's DAO must be a RecordingRepository, otherwise the cast throws ClassCastException.
 */
class CollectionObserver(private val recapData: Recording, private val fragment: CollectionFragment) {

    suspend fun observe() {
        val repository = fragment.getRecapDao() as RecordingRepository
        val database = repository.database
        // Runs the update as a write inside a transaction
        ViewModelCoroutines.performSuspending(
            database,
            false,
            true,
            RecordingUpdate(repository, recapData, 2)
        )
    }
}
