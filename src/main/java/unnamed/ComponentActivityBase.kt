/*
 * An abstract AndroidX activity base that routes the default view-model factory through an
 * overridable method. It also exposes the context-available listener and the default creation
 * extras under short names.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Base of the component-aware activities: AndroidX [ComponentActivity] with the short names the
 * inlined injection code calls. [defaultViewModelFactory] is the activity's default view-model
 * factory, so a subclass that overrides it changes the factory every `by viewModels()` uses.
 */
abstract class ComponentActivityBase : ComponentActivity() {
    /** Runs [listener] once the activity has a context (before onCreate's body). */
    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    /** The factory the activity hands out by default; the library's own unless overridden. */
    open fun defaultViewModelFactory(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    /**
     * This property is final, so subclasses change the factory only through
     * defaultViewModelFactory. The getter runs on every read. The default defaultViewModelFactory
     * reads super's property rather than this one, which keeps the two from calling each other in
     * a loop.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultViewModelFactory()

    /** The activity's default creation extras (intent extras, application, saved state). */
    fun creationExtras(): CreationExtras = defaultViewModelCreationExtras
}
