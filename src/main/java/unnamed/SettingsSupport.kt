/*
 * Two settings actions: a suspending cleanup that empties the app's cache directory, and a
 * snackbar action that logs an event and opens the account screen.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.settings.SettingsFragment
import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Clears the temporary files of the app (its cache directory: converted audio, exports). */
class SettingsCleanupTask(
    private val fragment: SettingsFragment,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fragment without a context ends the cleanup with nothing deleted.
        val cacheDir = fragment.context?.cacheDir ?: return
        // listFiles gives null when the directory cannot be listed, which skips the loop; each
        // entry is deleted recursively, and a failure is logged while the rest are still tried.
        cacheDir.listFiles()?.forEach { file ->
            if (!file.deleteRecursively()) AppLogger.d(Throwable("CleanupFailed"), "could not delete $file")
        }
    }
}

/**
 * The action of the sign-in prompt snackbar: opens the account screen to sign in (or, for a
 * Google user, to sign in again).
 */
class SignInSnackbarAction(
    private val fragment: Fragment,
    private val isGoogleUser: Boolean,
    private val preferences: PreferencesStore,
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        // The event name tells the two prompts apart.
        EventLogger.logEvent(if (isGoogleUser) "sign_in_again_snackbar" else "sign_in_snackbar")
        ActionDispatcher.navigateFromFragment(fragment, R.id.accountFragment, null, null, 12)
        return Unit
    }
}
