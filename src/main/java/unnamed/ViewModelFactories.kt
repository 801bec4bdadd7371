/*
 * Provides an activity-level factory that always builds a RetainedStateViewModel, plus static
 * helpers for screens. create reads the activity from its source, gets the application component
 * from it, and puts the creation extras into a fresh StateHolder for the new model. The screen
 * helpers build the default view-model factory from the fragment's entry point, share text through
 * the system chooser, round floats, and launch coroutines tied to a fragment's view lifecycle.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Kind 0 is the factory of an activity's [RetainedStateViewModel] (Hilt's retained-component
 * factory); [source] is the activity's [ActivityStoreOwner]. The companion builds the default
 * view-model factories of screens and sheets (Hilt's DefaultViewModelFactories).
 */
class ViewModelFactories(private val source: Any, private val kind: Int) : ViewModelProvider.Factory {

    /**
     * modelClass only selects the return type. The object built is always a
     * RetainedStateViewModel, and cast throws ClassCastException for any class it is not an
     * instance of.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // This cast throws ClassCastException unless source is an ActivityStoreOwner.
        val owner = source as ActivityStoreOwner
        val app = ApplicationComponentImpl.from(owner.activity)
        val holder = StateHolder()
        // The holder carries these extras into the retained model it is passed to.
        holder.value = extras
        return modelClass.cast(RetainedStateViewModel(ComponentImpl(app, null), holder))
    }

    /**
     * The call without extras takes the same path with empty extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    companion object {
        /** [value] rounded to the nearest whole number, halves up (as `Math.round`). */
        @JvmStatic
        fun round(value: Float): Int = Math.round(value)

        /** Opens the system share sheet for [text], with [subject] as its title and subject line. */
        @JvmStatic
        fun shareText(fragment: Fragment, text: String, subject: String) {
            val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
                .putExtra(android.content.Intent.EXTRA_TEXT, text)
            // Wrapping the intent in a chooser makes the system ask for a target each time, with
            // subject as the chooser title. Fragment.startActivity throws if the fragment is not
            // attached to a host.
            fragment.startActivity(android.content.Intent.createChooser(send, subject))
        }

        /** The default factory of a screen: the graph's view models first, then [delegate]. */
        @JvmStatic
        fun getFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelFactory {
            // The key set and the component builder both come from the fragment's entry point. The
            // returned factory builds graph view models with that builder and sends every other
            // class to delegate.
            val parts = AppContextHolder.entryPoint(fragment, ComponentProvider::class.java).factoryParts()
            return ActivityViewModelFactory(parts.keys, delegate, parts.componentBuilder)
        }

        /** The default factory of a bottom sheet; the same as [getFactory]. */
        @JvmStatic
        fun createFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelFactory =
            getFactory(fragment, delegate)

        /** Runs [block] in the scope of [fragment]'s view (Java callers pass a coroutine class). */
        @JvmStatic
        fun launch(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = block)
    }
}
