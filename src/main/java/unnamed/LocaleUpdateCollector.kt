/*
 * Forwards each value to delegate after handling it according to tag. Tag 0 unwraps a store state
 * and tag 2 drops nulls. Tag 1 and every other tag turn a Locale into a result through a block run
 * on Dispatchers.IO.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Locale

class LocaleUpdateCollector(
    val delegate: FlowCollector<Any?>,
    val tag: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                // ErrorState rethrows its stored error and DataState forwards its value.
                // NotReadState and UninitializedState throw IllegalStateException, and any other
                // state throws IllegalState(0).
                val state = value as StoreState
                if (state is ErrorState) {
                    throw state.error
                }
                if (state !is DataState) {
                    if (state is NotReadState || state is UninitializedState) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                    throw IllegalState(0)
                }
                delegate.emit(state.value)
            }

            1 -> {
                // emit suspends until the IO block finishes, so results reach delegate in the
                // order the locales arrive.
                val locale = value as Locale
                @Suppress("UNCHECKED_CAST")
                val block = LocaleFormatBlock(locale, null) as suspend CoroutineScope.() -> Any?
                val result = withContext(Dispatchers.IO, block)
                delegate.emit(result)
            }

            2 -> {
                if (value != null) {
                    delegate.emit(value)
                }
            }

            else -> {
                val locale = value as Locale
                @Suppress("UNCHECKED_CAST")
                val block = LocaleLabelBlock(locale, null) as suspend CoroutineScope.() -> Any?
                val result = withContext(Dispatchers.IO, block)
                delegate.emit(result)
            }
        }
    }
}
