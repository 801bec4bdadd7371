/*
 * Models the states a stored preferences file passes through, and adds two suspending blocks that
 * name a locale for display. The state classes only carry their payload in fields; the holder of
 * the state decides which transitions happen.
 */
package unnamed

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** State of a stored preferences file: not read yet, read, failed, or closed. */
sealed class StoreState

/** Nothing read yet. */
data object UninitializedState : StoreState()

/** The current stored [value]. */
class DataState(@JvmField val value: Any?) : StoreState()

/** Reading failed with [error]; the next read retries. */
class ErrorState(@JvmField val error: Throwable) : StoreState()

/** The store is closed and will not be read again. */
class NotReadState(@JvmField val finalException: Throwable) : StoreState()

/** The name of [locale] in its own language, capitalised ("Deutsch (Deutschland)"). */
class LocaleFormatBlock(private val locale: Locale, private val completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Any? {
    /**
     * replaceFirstChar capitalises display names that start in lowercase, for example French shows
     * as "Français (France)" rather than "français (France)".
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}

/** The name of [locale] in the device language, capitalised ("German (Germany)"). */
class LocaleLabelBlock(private val locale: Locale, private val completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        locale.displayName.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
