/*
 * Adapts the navigation library for the screens: NavigationController forwards to one
 * NavController, NavOptionsBlock and NavOptionsFactory turn a pop flag and animations into
 * NavOptions, and the other objects hold a view-tag lookup, the main dispatcher, a masked launch
 * helper and a toast task.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** App view of a navigation [NavController] with the members the hubs call. */
class NavigationController(@JvmField val navController: NavController) {

    val context: Context get() = navController.context

    /** The back stack, oldest first. */
    val backQueue: List<NavBackStackEntry> get() = navController.currentBackStack.value

    /** Navigator state view: [backStack] is a snapshot flow of the back stack. */
    val state: NavigationController get() = this

    /**
     * Each read makes a new flow holding the back stack at that moment; later navigation doesn't
     * update it.
     */
    val backStack: MutableStateFlow<Any?> get() = MutableStateFlow<Any?>(navController.currentBackStack.value)

    fun currentDestination(): NavDestination? = navController.currentDestination

    /**
     * Returns false when nothing was popped, for example when destinationId isn't on the back
     * stack.
     */
    fun popBackStack(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean =
        navController.popBackStack(destinationId, inclusive, saveState)

    /** Destination listeners are told by the pop itself; true while a destination is showing. */
    fun dispatchChanges(): Boolean = navController.currentDestination != null

    fun navigate(destinationId: Int, args: Bundle?, options: NavOptions?) =
        navController.navigate(destinationId, args, options)
}

/** Enter, exit, pop-enter and pop-exit animation resources of a navigation. */
class NavAnimations(
    @JvmField val enter: Int,
    @JvmField val exit: Int,
    @JvmField val popEnter: Int,
    @JvmField val popExit: Int
)

/** Options of one navigation: pops the current destination when [popInclusive], with [animations]. */
class NavOptionsBlock(
    private val popInclusive: Boolean,
    private val currentId: Int?,
    private val animations: NavAnimations?
) {
    fun apply(builder: NavOptions.Builder): NavOptions.Builder {
        // Both must hold: popInclusive with a null currentId adds no pop. With currentId 5,
        // navigating pops up to and including 5, so back skips it.
        if (popInclusive && currentId != null) builder.setPopUpTo(currentId, true)
        if (animations != null) {
            // The four animations are set together or not at all.
            builder.setEnterAnim(animations.enter).setExitAnim(animations.exit)
                .setPopEnterAnim(animations.popEnter).setPopExitAnim(animations.popExit)
        }
        return builder
    }
}

object NavOptionsFactory {
    @JvmStatic
    fun build(block: NavOptionsBlock): NavOptions = block.apply(NavOptions.Builder()).build()
}

/** Steps used to find the NavController set on a view or one of its parents. */
object NavViewLambdas {
    @JvmField
    val parentView: (View) -> View? = { it.parent as? View }

    /**
     * Reads the NavController the navigation library keeps in a view tag; a view without one gives
     * null, and parentView lets a caller climb until one is found.
     */
    @JvmField
    val viewNavController: (View) -> NavigationController? = { view ->
        (view.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? NavController)?.let { NavigationController(it) }
    }
}

object MainDispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}

/**
 * In launch, bit 1 of mask forces Dispatchers.Main and bit 2 forces CoroutineStart.DEFAULT, as
 * does a null argument; so mask 3 ignores both arguments, and mask 0 with a given dispatcher uses
 * it.
 */
object AppExtensions {
    /**
     * NavHostFragment.findNavController throws IllegalStateException when the fragment isn't
     * inside a navigation host.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavigationController =
        NavigationController(NavHostFragment.findNavController(fragment))

    /** launch(scope, context, start, block) with defaults picked by the set bits of [mask]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, dispatcher: CoroutineDispatcher?, start: CoroutineStart?, task: Runnable, mask: Int): Job =
        scope.launch(
            if ((mask and 1) != 0 || dispatcher == null) Dispatchers.Main else dispatcher,
            if ((mask and 2) != 0 || start == null) CoroutineStart.DEFAULT else start
        ) { task.run() }
}

/** Shows [message], or else the [messageRes] string, as a toast. */
class ShowMessageTask(
    private val messageRes: Int?,
    private val message: String?,
    private val context: Context,
    private val duration: Int,
    private val continuation: Any?
) : Runnable {
    override fun run() {
        // A ready message wins over the resource; with neither, run returns without showing
        // anything.
        val text = message ?: messageRes?.let { context.getString(it) } ?: return
        Toast.makeText(context, text, duration).show()
    }
}
