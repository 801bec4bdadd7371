package ai.transcription.recorder.voice.summarize.extension_function

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Cancels the view's running animation and removes itself from the owner's lifecycle.
 */
class AnimatedVisibilityObserver(val view: View) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        view.animate().cancel()
        // Unregisters itself so the destroyed owner keeps no reference to this observer or its
        // view.
        owner.lifecycle.removeObserver(this)
    }
}
