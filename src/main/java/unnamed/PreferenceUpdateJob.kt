/*
 * Adds or removes one recording id in a favourites set, which is stored as a single string joined
 * by "||", and writes the result back.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PreferenceUpdateJob(
    val repository: RecorderViewModel,
    val isSelected: Boolean,
    val recordingId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val store = repository.dataManager
        val currentSetString = readFirst(store.voiceInputFavoritesFlow)
        // Converting to a set drops duplicate ids, so adding an id that is already present leaves
        // the set unchanged.
        val ids = currentSetString.split("||").toMutableSet()

        if (isSelected) {
            ids.add(recordingId)
        } else {
            ids.remove(recordingId)
        }

        store.setString(store.voiceInputFavoritesKey, ids.joinToString("||"))
    }
}
