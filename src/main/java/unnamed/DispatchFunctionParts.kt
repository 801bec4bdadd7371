/*
 * Holds callable objects handed around in place of Kotlin lambdas. Each captures its target when
 * built and runs one fixed action when invoked. There is also a small wrapper that appends whole
 * value lists to a Ktor HeadersBuilder. The suspend classes never read their scope or
 * continuation, but they still have to run in a coroutine, and those that touch views on the main
 * thread.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment
import android.view.View
import com.google.android.material.snackbar.Snackbar
import io.ktor.http.HeadersBuilder
import kotlinx.coroutines.CoroutineScope

/** Snackbar events of the recording details screen (kind 2: dismissed, so the next toggle makes a new one). */
class RecordingDetailsAction(private val fragment: RecordingDetailsFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Only kind 2 clears onBackCallback; any other kind does nothing and still returns Unit.
        if (kind == 2) fragment.onBackCallback = null
        return Unit
    }
}

/** After a favourite toggle: scrolls the details list back to its top. */
class RecordingDetailsCoroutine(
    private val fragment: RecordingDetailsFragment,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads binding at call time, so it needs the fragment's view to exist when the coroutine
        // runs.
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}

/** Shown when neither sharing to the chosen app nor launching it worked. */
class ShareFallbackCoroutine(
    private val view: View,
    private val fragment: BaseFragment,
    private val appTitle: String?,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = fragment.getString(R.string.no_external_app_found)
        // With a title the message reads "title: text"; a null or empty title shows the bare
        // string.
        Snackbar.make(view, if (appTitle.isNullOrEmpty()) text else "$appTitle: $text", Snackbar.LENGTH_LONG).show()
    }
}

/** The copy-transcription action as a launchable block for the Java hubs. */
class CopyTranscriptionCoroutine(
    private val fragment: TranscriptionFragment,
    private val recording: AndroidRecording,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CopyTranscriptionCoroutine(fragment, recording)
    }
}

/** Holds the headers being built for a request; the hubs add whole value lists by name. */
class HeadersHolder(@JvmField val builder: HeaderLists = HeaderLists())

/** Headers builder that takes a name with all its values at once. */
class HeaderLists(@JvmField val headers: HeadersBuilder = HeadersBuilder()) {
    /**
     * appendAll keeps any values already stored under name and adds these after them.
     */
    fun putAll(name: String, values: List<String>) = headers.appendAll(name, values)
}
