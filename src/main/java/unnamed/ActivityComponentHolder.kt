/*
 * Builds an activity's injection component lazily and only once. An activity holder always creates
 * a retained holder as its parent, and that retained holder takes its component from a
 * RetainedStateViewModel in the activity's view-model store. The activity component is then made
 * from the retained component's a and the activity itself.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The component manager of an activity (Hilt's ActivityComponentManager), or, with [retained],
 * of its retained component (ActivityRetainedComponentManager). An activity manager's [parent] is
 * its retained manager; a retained manager's [parent] and [owner] are the activity's store owner.
 */
class ActivityComponentHolder @JvmOverloads constructor(
    @JvmField val activity: ComponentActivity,
    private val retained: Boolean = false
) : ComponentOwner {

    @JvmField
    val owner: ActivityStoreOwner = ActivityStoreOwner(activity)

    @JvmField
    val parent: Any = if (retained) owner else ActivityComponentHolder(activity, true)

    @Volatile
    private var component: ComponentImpl? = null

    /**
     * Double-checked locking: the volatile read returns a finished component without locking, and
     * the synchronized check lets only one thread create it.
     */
    override fun component(): Any {
        component?.let { return it }
        synchronized(this) {
            return component ?: createComponent().also { component = it }
        }
    }

    private fun createComponent(): ComponentImpl {
        if (retained) {
            // The retained component lives in a view model, so it survives configuration changes.
            val provider = ViewModelProvider(owner.modelStore(), ViewModelFactories(owner, 0), owner.creationExtras())
            return provider.get(RetainedStateViewModel::class.java).component
        }
        // Throws IllegalStateException when the activity has no application yet.
        checkNotNull(activity.application) {
            "Components can only be created once the activity is attached to its application."
        }
        // The cast holds because a non-retained holder's parent is always built as an
        // ActivityComponentHolder.
        val retainedComponent = (parent as ActivityComponentHolder).component() as ComponentImpl
        return ComponentImpl(retainedComponent.a, activity)
    }
}

/** An activity's view-model store and default creation extras. */
class ActivityStoreOwner(@JvmField val activity: ComponentActivity) : StoreOwner {
    override fun modelStore(): ViewModelStore = activity.viewModelStore

    override fun creationExtras(): CreationExtras = activity.defaultViewModelCreationExtras
}
