/*
 * Ties flow collection and launches to fragment and owner lifecycles so work stops with the
 * screen. Every collect helper, whatever its name or receiver, funnels into the private
 * collectWhileViewStarted; forms taking a plain action drop its return value, suspend forms pass
 * the action straight through. Those helpers must be called while the fragment has a view, from
 * onViewCreated on, since they read its view lifecycle owner at once.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] on the fragment's current view lifecycle while it is at least STARTED: collection
 * stops below STARTED, starts again on each return to STARTED and ends when the view is destroyed.
 */
private fun <T> Fragment.collectWhileViewStarted(flow: Flow<T>, action: suspend (T) -> Unit): Job {
    // Read once, at call time: getViewLifecycleOwner throws IllegalStateException when the
    // fragment has no view, and the job stays tied to this view, not to one recreated later.
    val owner = viewLifecycleOwner
    // Launched in the view's scope so the whole job, repeatOnLifecycle included, is cancelled when
    // the view is destroyed.
    return owner.lifecycleScope.launch {
        // repeatOnLifecycle suspends until the lifecycle is destroyed; each time the state reaches
        // STARTED it runs the block in a fresh coroutine and cancels it on falling below.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart collects anew: a cold flow runs again from its start and a StateFlow
            // hands over its current value again, so action may see one value twice after a stop
            // and start.
            flow.collect { action(it) }
        }
    }
}

/** Lifecycle-bound observing and layout checks for fragments. */
object LifecycleExt {
    /** Hands each value of [flow] to [action] while the fragment's view is started. */
    @JvmStatic
    fun <T> observe(fragment: Fragment, flow: Flow<T>, action: (T) -> Any?): Job =
        fragment.collectWhileViewStarted(flow) { action(it) }

    /** Whether the fragment has at least 600 dp of width, the width that fits two columns. */
    @JvmStatic
    fun isWideLayout(fragment: Fragment): Boolean = fragment.resources.configuration.screenWidthDp >= 600
}

/** Hands each value of [flow] to [action] while [fragment]'s view is started. */
fun <T> collectOnLifecycle(fragment: Fragment, flow: Flow<T>, action: (T) -> Any?): Job =
    fragment.collectWhileViewStarted(flow) { action(it) }

/** Hands each value of [flow] to [action] while this fragment's view is started. */
@JvmName("collectOnViewLifecycle")
fun <T> Fragment.collectOnLifecycle(flow: Flow<T>, action: (T) -> Any?): Job =
    collectWhileViewStarted(flow) { action(it) }

/** Hands each value of [flow] to [action] while this fragment's view is started. */
fun <T> Fragment.collectWhenStarted(flow: Flow<T>, action: (T) -> Any?): Job =
    collectWhileViewStarted(flow) { action(it) }

/** Hands each value of [flow] to [action] while [fragment]'s view is started. */
fun <T> collectWithLifecycle(fragment: Fragment, flow: Flow<T>, action: (T) -> Any?): Job =
    fragment.collectWhileViewStarted(flow) { action(it) }

/** Runs [action] on each value of [flow] while this fragment's view is started. */
fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileViewStarted(flow, action)

/** Hands each value of [flow] to [action] while [fragment]'s view is started. */
fun <T> collectFlow(fragment: Fragment, flow: Flow<T>, action: (T) -> Any?): Job =
    fragment.collectWhileViewStarted(flow) { action(it) }

/** Runs [action] on each value of [flow] while this fragment's view is started. */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileViewStarted(flow, action)

/** Runs [action] on each value of [flow] while [fragment]'s view is started. */
fun <T> collectIn(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    fragment.collectWhileViewStarted(flow, action)

/** Runs [action] on each value of [flow] while [fragment]'s view is started. */
fun <T> observeFlow(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    fragment.collectWhileViewStarted(flow, action)

/** Hands each value of [flow] to [action] while this fragment's view is started. */
fun <T> Fragment.observeFlow(flow: Flow<T>, action: (T) -> Any?): Job =
    collectWhileViewStarted(flow) { action(it) }

/** Runs [action] on each value of [flow] while this fragment's view is started. */
fun <T> Fragment.collectLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWhileViewStarted(flow, action)

/** Runs [block] in the fragment's own scope, cancelled when the fragment is destroyed. */
fun Fragment.launchWithLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

/** Runs [block] in the scope of [fragment]'s view, cancelled when the view is destroyed. */
fun launchCollection(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch(block = block)

/** Runs [block] after [delayMillis] in this owner's scope, unless the owner is destroyed first. */
fun LifecycleOwner.launchAfter(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch {
        // The delay is cancellable: if the owner is destroyed first, lifecycleScope is cancelled
        // and block never runs.
        delay(delayMillis)
        block()
    }

/** Runs [block] after [delayMillis] in this owner's scope, unless the owner is destroyed first. */
fun LifecycleOwner.launchDelayed(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
    launchAfter(delayMillis, block)
