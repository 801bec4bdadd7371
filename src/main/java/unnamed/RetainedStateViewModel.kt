/*
 * Clears the state holder when the view model is cleared, so the creation extras are dropped
 * together with the retained component.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * Keeps an activity's retained component across configuration changes (Hilt's
 * ActivityRetainedComponentViewModel), with the holder of its creation extras.
 */
class RetainedStateViewModel(
    @JvmField val component: ComponentImpl,
    @JvmField val stateHolder: StateHolder
) : ViewModel() {
    override fun onCleared() {
        stateHolder.value = null
    }
}
