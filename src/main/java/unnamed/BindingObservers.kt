/*
 * Small observer adapters. ObserverAdapter forwards LiveData values to a lambda, and
 * BindingOwnerCallback repeats BindingDelegate's own binding-clearing logic for a view lifecycle
 * owner.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** A LiveData observer handing each value to [callback]. */
class ObserverAdapter<T>(private val kind: Int, private val callback: (T) -> Unit) : Observer<T> {
    /**
     * kind is not read here; every value goes to callback.
     */
    override fun onChanged(value: T) = callback(value)
}

/** Kind 3: when a fragment gets a view owner, clears the delegate's binding once that view is destroyed. */
class BindingOwnerCallback(private val delegate: BindingDelegate<*>, private val kind: Int) : (LifecycleOwner?) -> Unit {
    override fun invoke(owner: LifecycleOwner?) {
        // A null owner, which arrives when the fragment's view goes away, registers nothing.
        owner ?: return
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                delegate.binding = null
            }
        })
    }
}
