/*
 * Emits a store's current value, then its later values from the cache, until the store reaches a
 * final state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

suspend fun DataStoreCollector(repository: DataStoreCore, collector: FlowCollector<Any?>) {
    // The first read runs in the store's read context; a failed read rethrows its error and a
    // final state ends with nothing emitted.
    val startState = withContext(repository.readScope.readContext()) {
        repository.readState()
    }
    when (startState) {
        is StoreData -> collector.emit(startState.value)
        is StoreUninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        is StoreReadFailure -> throw startState.error
        is StoreFinal -> return
    }
    collector.emitAll(
        repository.cache.states
            .onStart { repository.onCollectStart() }
            .takeWhile { it !is StoreFinal }
            .dropWhile { it === startState }
            .map { (it as StoreData).value }
            .onCompletion { repository.onCollectEnd() }
    )
}
