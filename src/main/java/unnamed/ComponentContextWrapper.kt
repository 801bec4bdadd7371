/*
 * A ContextWrapper tied to a fragment's lifecycle. It hands out a layout inflater cloned into
 * itself, so views inflated through it get this wrapper as their context, and it caches that
 * clone. A lifecycle observer registered at construction clears the fragment, the base inflater
 * and the clone on ON_DESTROY. After that, getFragment throws.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The context a component-aware fragment hands out (Hilt's FragmentContextWrapper). Its layout
 * inflater is a clone bound to this wrapper; everything it holds is dropped when the fragment is
 * destroyed.
 */
class ComponentContextWrapper private constructor(
    base: Context?,
    private var baseInflater: LayoutInflater?,
    fragment: Fragment
) : ContextWrapper(base) {
    private var fragment: Fragment? = fragment
    private var inflater: LayoutInflater? = null

    constructor(base: Context?, fragment: Fragment) : this(base, null, fragment)

    constructor(baseInflater: LayoutInflater, fragment: Fragment) : this(baseInflater.context, baseInflater, fragment)

    /**
     * The observer is registered once per wrapper. The fields it clears are declared as vars so
     * that they can be dropped.
     */
    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.fragment = null
                this.baseInflater = null
                this.inflater = null
            }
        })
    }

    /** The fragment this context belongs to; null once it is destroyed. */
    fun getFragment(): Fragment = checkNotNull(fragment) {
        "The fragment has already been destroyed."
    }

    override fun getSystemService(name: String): Any? {
        // Every service except the layout inflater comes straight from the base context.
        if (Context.LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        val current = inflater
        if (current != null) {
            return current
        }
        // A base inflater given at construction is preferred. Otherwise the base context's
        // inflater is fetched once and kept.
        val source = baseInflater ?: (baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        baseInflater = source
        // The clone is cached, so later calls return the same inflater. After the fragment is
        // destroyed the cache is empty, and the next request fetches and clones a new one.
        return source.cloneInContext(this).also { inflater = it }
    }
}
