/*
 * Gates a live data's deliveries with a shared pending flag so each new value reaches observers at
 * most once.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data for one-off events: each value set or posted is handed to one active observer once,
 * and not again to an observer that starts later or comes back after a configuration change.
 */
class LiveEvent : MutableLiveData<Any?>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: Any?) {
        // Raised before super.setValue, which delivers to active observers right away; the first
        // wrapper to clear the flag forwards the value and the rest skip it.
        pending.set(true)
        super.setValue(value)
    }
}
