/*
 * Acts as a FlowCollector whose behaviour is fixed by which constructor built it. In one mode it
 * cancels and joins the previously launched transform before starting a new one. In the other it
 * compares each incoming version array with the last one and forwards only the names of tables
 * whose version moved. scopedTracker holds the running Job or the previous array between
 * emissions.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 restarts the latest transform for every value; mode 1 emits the names of tables whose version changed.
class TableInvalidationFlow private constructor(
    val mode: Int,
    val scopedTracker: ScopedTracker,
    val collector: FlowCollector<Any?>,
    val scopeOrTableNames: Any?,
    val transformerOrTableIds: Any?
) : FlowCollector<Any?> {

    constructor(
        tracker: ScopedTracker,
        scope: CoroutineScope,
        transformer: LatestTransformer,
        collector: FlowCollector<Any?>
    ) : this(0, tracker, collector, scope, transformer)

    constructor(
        tracker: ScopedTracker,
        collector: FlowCollector<Any?>,
        tableNames: Array<String>,
        tableIds: IntArray
    ) : this(1, tracker, collector, tableNames, tableIds)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val previous = scopedTracker.value as Job?
                if (previous != null) {
                    // Joining after cancelling lets the old transform finish before the next
                    // starts, so two transforms never emit at once.
                    previous.cancel(ScopeCancelledException("Child of the scoped flow was cancelled"))
                    previous.join()
                }
                val transformer = transformerOrTableIds as LatestTransformer
                // Starting UNDISPATCHED runs the transform in the caller's thread up to its first
                // suspension, and its Job is kept for the next emission to cancel.
                scopedTracker.value = (scopeOrTableNames as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    transformer.transform(collector, value)
                }
            }
            else -> emitChanges(value as IntArray)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun emitChanges(changeVersions: IntArray) {
        val tableNames = scopeOrTableNames as Array<String>
        // With no baseline yet, the first emission reports every table name.
        if (scopedTracker.value == null) {
            collector.emit(tableNames.toSet())
        } else {
            val changed = ArrayList<String>()
            for ((i, name) in tableNames.withIndex()) {
                val tracked = scopedTracker.value as IntArray?
                    ?: throw IllegalStateException("Required value was null.")
                // Each table name maps through its id to a slot in the version arrays. For names
                // [a, b] and ids [3, 7], a change only at slot 7 emits {b}.
                val slot = (transformerOrTableIds as IntArray)[i]
                val trackedVersion = tracked[slot]
                if (trackedVersion != changeVersions[slot]) {
                    changed.add(name)
                }
            }
            // Nothing is emitted when no tracked version changed.
            if (changed.isNotEmpty()) {
                collector.emit(changed.toSet())
            }
        }
        // The incoming array becomes the baseline for the next comparison, including after the
        // first emission.
        scopedTracker.value = changeVersions
    }
}
