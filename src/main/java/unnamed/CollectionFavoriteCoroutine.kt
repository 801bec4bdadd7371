/*
 * Toggles a recording's favorite flag through the DAO and reads the row back to learn its new
 * state. If the scope is still active, it then shows a bottom-sheet notice anchored to the
 * navigation activity, with a message and icon chosen by that state.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.global.NavigationActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.collectionFavoriteCoroutine(
        recording: AndroidRecording,
        fragment: CollectionFragment
    ) {
        val title = recording.title
        val created = recording.created
        val dao = fragment.recapDao
        dao.toggleFavorite(created)
        val updated =
            fragment.recapDao.findByCreated(recording.created)
        // The state comes from the re-read row, not from inverting the old flag; a missing row
        // counts as not favorite.
        val isFavoriteAfter = updated?.isFavorite == true

        if (isActive) {
            val parentView = (fragment.requireActivity() as NavigationActivity).snackbarAnchor
            val message =
                if (!isFavoriteAfter) {
                    2132017706
                } else {
                    2132017186
                }
            val length = title.length

            val text = title.trim().toString()
            // The length is measured before trimming, so a 52-character title padded with two
            // spaces becomes its 50 trimmed characters plus "...".
            val truncatedText = if (length > 50) text.take(50) + "..." else text

            val icon =
                if (!isFavoriteAfter) {
                    2131231244
                } else {
                    2131231243
                }
            val gravity = fragment.viewLifecycleOwner
            BottomSheetHelper.show(parentView, message, icon, truncatedText, 0, 0, null, gravity, null, null, null)
        }
    }
