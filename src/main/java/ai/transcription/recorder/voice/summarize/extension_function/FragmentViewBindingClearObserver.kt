/*
 * Nulls the delegate's cached binding when the observed lifecycle is destroyed, so the delegate
 * stops holding it.
 */
package ai.transcription.recorder.voice.summarize.extension_function

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.BindingDelegate

class FragmentViewBindingClearObserver(val delegate: BindingDelegate<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
