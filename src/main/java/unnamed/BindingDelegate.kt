/*
 * Provides a lazy, view-scoped binding property for fragments. The first read after a view exists
 * binds that view and caches the result. A chain of lifecycle observers clears the cache when that
 * view's lifecycle is destroyed, so a read after that never returns a binding of the old, detached
 * view.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding: made from `requireView()` on first read, dropped when the
 * fragment's view is destroyed, so the next view gets a binding of its own.
 */
class BindingDelegate<T : Any>(
    val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    /** The binding of the current view, or null before the first read and after the view is gone. */
    var binding: T? = null

    init {
        // Registering in the fragment's onCreate adds one LiveData observer per fragment instance,
        // and using the fragment as the LiveData owner removes that observer when the fragment is
        // destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle clears the binding when that view is destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // viewLifecycleOwner throws when the fragment has no view.
        val viewState = fragment.viewLifecycleOwner.lifecycle.currentState
        // Every state except DESTROYED is at least INITIALIZED, so this check fails only for a
        // view that has already been torn down.
        check(viewState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed."
        }
        // thisRef is the fragment that declares the property.
        return bind(thisRef.requireView()).also { binding = it }
    }
}

/** A view binding of this fragment's view, bound lazily with [bind] (e.g. `XBinding::bind`). */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): BindingDelegate<T> = BindingDelegate(this, bind)
