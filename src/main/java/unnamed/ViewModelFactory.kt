/*
 * Declares the factory types screens return, and a factory that splits each request between the
 * injection graph and a fallback. The key set is checked first. Graph classes are built through a
 * component made for that one request. Any other class, and any class the component returns null
 * for, goes to the delegate.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** The factory type a bottom sheet returns from getDefaultViewModelProviderFactory. */
interface DefaultViewModelProviderFactory : ViewModelProvider.Factory

/** The factory type a screen or activity returns from its default-factory getter. */
interface ViewModelFactory : DefaultViewModelProviderFactory

/**
 * Creates the view models of the injection graph ([keys]) through a fresh view-model component,
 * and hands every other class to [delegate] (Hilt's HiltViewModelFactory).
 */
class ActivityViewModelFactory(
    private val keys: ViewModelOwner,
    private val delegate: ViewModelProvider.Factory,
    private val componentBuilder: ViewModelComponentBuilder
) : ViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Classes outside the graph never build a component, so the delegate sees them with the
        // original extras.
        if (!keys.contains(modelClass)) {
            return delegate.create(modelClass, extras)
        }
        // Extras without a saved-state owner (a provider built by hand) get an empty handle.
        val handle = runCatching { extras.createSavedStateHandle() }.getOrElse { SavedStateHandle() }
        // A new component per request gives each graph view model its own handle, and a null from
        // the component still falls back to the delegate.
        return componentBuilder.savedStateHandle(handle).build().create(modelClass)
            ?: delegate.create(modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!keys.contains(modelClass)) {
            return delegate.create(modelClass)
        }
        // Without extras no handle can be derived, so build supplies an empty one.
        return componentBuilder.build().create(modelClass) ?: delegate.create(modelClass)
    }
}
