package ai.transcription.recorder.voice.summarize.extension_function

import android.view.View

import unnamed.LifecycleCallbacks
import unnamed.LifecycleHost

/**
 * Cancels the view's running animation and removes itself from the owner's lifecycle.
 */
class AnimatedVisibilityObserver(val view: View) : LifecycleCallbacks {
    override fun onDestroy(owner: LifecycleHost) {
        view.animate().cancel()
        // Unregisters itself so the destroyed owner keeps no reference to this observer or its
        // view.
        owner.lifecycle.removeObserver(this)
    }
}
