/*
 * Runs the history list's filter-and-sort task inside a coroutine scope and returns its rows. It
 * also defines aliases for the types the history and player screens pass around.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

/** The date range a history list is limited to (null: all dates). */
typealias HistoryFilter = DateRange?

/** The summary state of the recording being processed, as the history list marks it. */
typealias HistorySettings = RecordingSummaryState

/** The history rows: [items] in [range] whose text holds [query], ordered by [sortOrder] (see [FilterAndSortRecordings]). */
suspend fun dataSyncWorkSuspend(
    items: List<*>,
    sortOrder: String,
    viewModel: HistoryViewModel,
    state: HistorySettings,
    range: HistoryFilter,
    query: String,
): Any? {
    val task = FilterAndSortRecordings(items, sortOrder, viewModel, state, range, query, null)
    // coroutineScope waits for anything the task launches and rethrows any failure before the rows
    // are returned.
    @Suppress("UNCHECKED_CAST")
    return coroutineScope { (task as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this) }
}

/** The player sheet, whose delayed start plays the recording given in its arguments. */
typealias DetailsScreen = PlayerFragment
