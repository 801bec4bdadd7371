package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow whose value type was erased: any value, null included. */
typealias MutableValueFlow = MutableStateFlow<Any?>

/** Any flow, as element type of the source arrays handed to the combining flows. */
typealias BaseFlow = Flow<Any?>

/** Makes the view models' state flows. */
object StateFlows {
    /** A new state flow that starts at [initial]. */
    @JvmStatic
    fun mutableOf(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)
}

/** A new state flow of [initial]'s type that starts at [initial]. */
fun <T> stateFlowOf(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
