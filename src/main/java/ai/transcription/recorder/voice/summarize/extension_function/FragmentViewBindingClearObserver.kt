package ai.transcription.recorder.voice.summarize.extension_function

import unnamed.BindingDelegate
import unnamed.LifecycleCallbacks
import unnamed.LifecycleHost

class FragmentViewBindingClearObserver(val delegate: BindingDelegate<*>) : LifecycleCallbacks {
    override fun onDestroy(owner: LifecycleHost) {
        // After destroy the delegate keeps no binding.
        delegate.binding = null
    }
}
