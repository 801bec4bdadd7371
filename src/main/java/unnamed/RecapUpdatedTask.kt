/*
 * Shows a short toast naming the recording once its transcript is done, switching to the main
 * thread first. It shows nothing when the fragment has no context or is no longer added. A task
 * that finishes after the user has left the screen therefore does nothing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Tells the user, on the recordings screen, that a pending recording's transcript has arrived. */
class RecapUpdatedTask(
    private val recording: AndroidRecording,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val fragment: CollectionFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        val context = fragment.context ?: return@withContext
        if (!fragment.isAdded) return@withContext
        val text = context.getString(R.string.transcription_done) + ": " + recording.title
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
