package ai.transcription.recorder.voice.summarize.extension_function

import unnamed.BindingDelegate
import unnamed.BindingOwnerCallback
import unnamed.LifecycleCallbacks
import unnamed.LifecycleHost
import unnamed.ObserverAdapter

class FragmentViewBindingDelegateObserver(val delegate: BindingDelegate<*>) : LifecycleCallbacks {
    override fun onCreate(owner: LifecycleHost) {
        val fragment = delegate.fragment
        val viewLifecycleOwnerData = fragment.viewLifecycleOwnerLiveData
        // Registered once at the fragment's create. The callback holding the delegate is tied to
        // the fragment, not to a single view.
        viewLifecycleOwnerData.observe(fragment, ObserverAdapter(0, BindingOwnerCallback(delegate, 3)))
    }
}
