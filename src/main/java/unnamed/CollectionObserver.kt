package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment

/**
 * Stores the edited recording through the fragment's DAO. Only the Room entity can be stored.
 */
class CollectionObserver(private val recapData: Recording, private val fragment: CollectionFragment) {

    suspend fun observe() {
        val repository = fragment.recapDao
        // Runs the update as a write inside a transaction
        repository.update(recapData as AndroidRecording)
    }
}
