/*
 * Creates one ComponentImpl per fragment, lazily, and caches it. The parent is the host activity's
 * component when the activity is a ComponentOwner whose component is a ComponentImpl. Otherwise
 * the application component is found from the activity or the host. getActivityFrom walks chains
 * of context wrappers to reach an activity.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * The component manager of a screen or sheet (Hilt's FragmentComponentManager): it builds the
 * fragment's component from its activity's component, or from the application's when the host
 * activity has none.
 */
class ComponentManager(private val fragment: Fragment) {
    @Volatile
    private var component: ComponentImpl? = null

    fun generatedComponent(): Any {
        // This is double-checked locking. The volatile read skips the lock once the component is
        // built, and the second read under the lock keeps two threads from each building a
        // component.
        component?.let { return it }
        synchronized(this) {
            return component ?: createComponent().also { component = it }
        }
    }

    fun getComponent(): Any = generatedComponent()

    private fun createComponent(): ComponentImpl {
        // Throws IllegalStateException when the fragment is not yet attached, so this must run
        // after onAttach.
        val host = checkNotNull(fragment.host) {
            "Hilt Fragments must be attached before creating the component."
        }
        val activity = fragment.activity
        val parent = (activity as? ComponentOwner)?.component() as? ComponentImpl
        // With no parent component, the activity is used, or failing that the host if it is a
        // Context. If neither exists, the check throws with the host's class in the message.
        val app = parent?.a ?: ApplicationComponentImpl.from(checkNotNull(activity ?: host as? Context) {
            "Hilt Fragments must be attached to an activity, got ${host.javaClass}"
        })
        return ComponentImpl(app, fragment)
    }

    companion object {
        /** The activity behind [context], unwrapping context wrappers; else the innermost context. */
        @JvmStatic
        fun getActivityFrom(context: Context): Context {
            var current = context
            // The walk stops at the first Activity, and a wrapper with a null base context ends it
            // at that wrapper. For a ComponentContextWrapper around an activity it returns the
            // activity. For the application it unwraps down to the application's base context.
            while (current is ContextWrapper && current !is android.app.Activity) {
                current = current.baseContext ?: break
            }
            return current
        }

        @JvmStatic
        fun findActivity(context: Context): Context = getActivityFrom(context)
    }
}
