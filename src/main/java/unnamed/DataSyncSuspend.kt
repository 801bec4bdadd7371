/*
 * Moves the history sync work onto Dispatchers.Default and returns whatever dataSyncWorkSuspend
 * produces, passing every argument through unchanged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dataSyncSuspend(
    viewModel: HistoryViewModel,
    firstText: String,
    filter: HistoryFilter,
    secondText: String,
    items: List<*>,
    settings: HistorySettings
): Any? {
    val dispatcher = Dispatchers.Default
    return withContext(dispatcher) {
        dataSyncWorkSuspend(items, firstText, viewModel, settings, filter, secondText)
    }
}
