package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app's view-model base: an AndroidX [ViewModel] whose background work runs in [ownerScope],
 * so it is cancelled when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    /** The view model's own scope (viewModelScope). */
    val ownerScope: CoroutineScope
        get() = viewModelScope

    /** Launches [block] in this scope on [context] (for example the IO dispatcher). */
    fun CoroutineScope.startJob(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(context, block = block)
}
