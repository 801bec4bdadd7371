/*
 * When the observed owner is created, watches the fragment's view lifecycle owner LiveData and
 * hands each owner to a delegate callback. That observation is bound to the fragment, so it ends
 * when the fragment is destroyed.
 */
package ai.transcription.recorder.voice.summarize.extension_function

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.BindingDelegate
import unnamed.BindingOwnerCallback
import unnamed.ObserverAdapter

class FragmentViewBindingDelegateObserver(val delegate: BindingDelegate<*>) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val fragment = delegate.fragment
        val viewLifecycleOwnerData = fragment.viewLifecycleOwnerLiveData
        viewLifecycleOwnerData.observe(fragment, ObserverAdapter(0, BindingOwnerCallback(delegate, 3)))
    }
}
