/*
 * Runs a fragment-side action, chosen by kind, when the callback fires.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionFragment

/** Snackbar callbacks of [TranscriptionFragment]; kind 1 (dismissed) forgets the fragment's snackbar. */
class TranscriptionFragmentCallback(private val fragment: TranscriptionFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Clearing the reference lets the fragment show a new snackbar; any kind other than 1
            // throws.
            1 -> fragment.snackbar = null
            else -> throw IllegalArgumentException("Unknown TranscriptionFragmentCallback kind $kind")
        }
        // Returns Unit, so the function type's Any? result is never null.
        return Unit
    }
}
