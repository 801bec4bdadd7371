package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Flow body that reports changes of the given tables: registers the table ids with the
 * tracker, syncing it first when the registration asks for it, then collects the tracker's
 * version flow into [collector]. The ids are unregistered when the collection ends.
 */
class LockedTaskCoroutine(
    private val tracker: TableChangeTracker,
    private val tableIds: IntArray,
    private val tableNames: Array<String>,
) {
    suspend fun run(collector: FlowCollector<Set<String>>) {
        // Syncing on the database context happens only when addTables reports that the
        // registration needs it.
        if (tracker.observedTables.addTables(tableIds)) {
            val context = databaseContext(tracker.database, false)
            withContext(context) {
                tracker.syncTables()
            }
        }
        // The finally block unregisters the ids even when collection ends by cancellation or an
        // exception.
        try {
            tracker.versionFlow.collect(
                TableVersionCollector(ValueHolder(), collector, tableNames, tableIds)
            )
        } finally {
            tracker.observedTables.removeTables(tableIds)
        }
    }
}
