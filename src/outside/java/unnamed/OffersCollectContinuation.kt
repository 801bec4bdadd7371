/*
 * Init tasks share one Mutex, one completion flag and one mutable data holder through
 * InitializerScope. The store's tasks are cleared after they run, so a later call runs none. Null
 * data is snapshotted with hash 0.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Reads the current data, runs the pending init tasks once and returns the resulting snapshot.
internal fun runInitTasksBlock(
    store: LocalStore,
    initializer: StoreInitializer
): suspend () -> StoreData = {
    val updateLock = Mutex()
    val initializationComplete = Ref.BooleanRef()
    val currentData = Ref.ObjectRef<Any?>()
    currentData.element = store.readData(true).value
    val api = InitializerScope(updateLock, initializationComplete, currentData, store)
    initializer.initTasks?.forEach { task -> task(api) }
    initializer.initTasks = null
    updateLock.withLock {
        // The flag is set only after every task has run, and under updateLock, so it is ordered
        // with anything else that takes that lock.
        initializationComplete.element = true
    }
    val data = currentData.element
    StoreData(data, data?.hashCode() ?: 0, store.coordinator.getVersion())
}
