/*
 * Gives a MutableStateFlow extra accessor methods for Java code, and offers factory helpers for
 * state cells and coroutine scopes. StateCell forwards every flow operation to one
 * MutableStateFlow made from the initial value: value, collect, compareAndSet and
 * subscriptionCount. Its own methods therefore read and write that same value, and every collector
 * of the cell sees their writes. FlowUtils only wraps kotlinx calls so that Java callers can reach
 * them as static methods.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

/**
 * A state flow that also answers the accessor calls the decompiled callers make on it
 * (`getValue()`, `setValue(v)`, `updateState(expected, new)`).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateCell<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {

    /** The current value. */
    @JvmName("currentValue")
    fun getValue(): T = value

    /** Replaces the value; collectors see it unless it equals the current one. */
    @JvmName("assignValue")
    fun setValue(newValue: T) {
        // The JvmName renames are needed because the value property already compiles to JVM
        // methods named getValue and setValue, which these functions would otherwise clash with.
        value = newValue
    }

    /**
     * With a null [expected] sets [newState] whatever the value is, else sets it only while the
     * value still equals [expected]. Returns whether it was set.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, newState: T): Boolean {
        // Null is the signal for an unconditional write, so a caller cannot ask for a swap that
        // happens only while the current value is null.
        if (expected == null) {
            value = newState
            return true
        }
        // The comparison uses equals on the forwarded flow and is atomic. With the value at 1,
        // updateState(1, 2) stores 2 and returns true; a second updateState(1, 3) then returns
        // false and leaves 2. A non-null expected of the wrong type is not rejected here, because
        // the cast is unchecked.
        return compareAndSet(expected as T, newState)
    }
}

/** Small state and scope helpers. */
object FlowUtils {
    /** A new state cell that starts at [initial]. */
    @JvmStatic
    fun <T> stateOf(initial: T): StateCell<T> = StateCell(initial)

    /** A scope running in [context]; a Job is added when the context has none. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Whether the scope's job is still active (true for a scope without a job). */
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** Cancels the scope's job with [cause]; throws if the scope has no job. */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) {
        // This is the scope's own extension, so every coroutine launched in the scope is cancelled
        // with the given cause.
        scope.cancel(cause)
    }
}
