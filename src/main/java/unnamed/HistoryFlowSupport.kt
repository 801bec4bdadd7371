/*
 * Holds the suspend transforms that combine the history flows into list rows. RecapFilterTransform
 * takes the five latest values by position, swaps nulls for defaults and runs
 * FilterAndSortRecordings inside a coroutine scope. HistoryStateBuilder does its own range, query,
 * ordering and day-header work. CombinerOptions and RecapListMerger only pair two latest values,
 * and AppStatus exposes the summary-state flow that feeds the last input of both builders.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The `::Pair` transform of a two-flow combine: pairs the latest values. [arity] and [flags] are
 * the function-reference details the callers pass.
 */
class CombinerOptions(private val arity: Int, private val receiver: Any?, private val flags: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}

/**
 * Builds the list rows of [viewModel] from the latest sort order, date range, query, recordings and
 * summary state, by running [FilterAndSortRecordings].
 */
class RecapFilterTransform(private val viewModel: HistoryViewModel, private val continuation: Any?) :
    suspend (Array<Any?>) -> Any? {
    override suspend fun invoke(values: Array<Any?>): Any? {
        // Inputs come by position in the combine's order: sort order, date range, query,
        // recordings, summary state. A null becomes the default, and a value of the wrong type
        // throws ClassCastException, except the range, which becomes null.
        val sortOrder = values[0] as String? ?: "BY_NEWEST"
        val range = values[1] as? DateRange
        val query = values[2] as String? ?: ""
        val recordings = values[3] as List<*>? ?: emptyList<Any?>()
        val state = values[4] as RecordingSummaryState? ?: RecordingSummaryState.Idle
        val task = FilterAndSortRecordings(recordings, sortOrder, viewModel, state, range, query, null)
        @Suppress("UNCHECKED_CAST")
        return coroutineScope { (task as suspend CoroutineScope.() -> Any?).invoke(this) }
    }
}

/** App-wide status flows: [flow] is the summary state of the recording being processed. */
object AppStatus {
    /**
     * The same flow object as TranscriptionState.summaryState, so collectors see its updates
     * directly.
     */
    val flow = TranscriptionState.summaryState
}

/**
 * Builds the rows of [viewModel]'s list from the stored preferences, the selected recording (a
 * date range when one is set), the search query, the recordings and the summary state: recordings
 * in the range whose title or bullet text holds the query, newest first, with a day header on each
 * row whose day differs from the row before it (the first row gets none, as in
 * [FilterAndSortRecordings]).
 */
class HistoryStateBuilder(
    private val viewModel: ai.transcription.recorder.voice.summarize.collection.CollectionViewModel,
    private val continuation: Any?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(preferences: Any?, selected: Any?, query: Any?, recordings: Any?, status: Any?): Any? {
        // Any selected value that is not a DateRange turns the range filter off.
        val range = selected as? DateRange
        val text = (query as? String).orEmpty()
        val state = status as? RecordingSummaryState ?: RecordingSummaryState.Idle
        // Elements that are not AndroidRecording are dropped before any filtering, and a null list
        // gives no rows.
        val rows = (recordings as List<*>? ?: emptyList<Any?>()).filterIsInstance<AndroidRecording>()
            .filter { recording ->
                val created = java.time.ZonedDateTime.ofInstant(
                    java.time.Instant.ofEpochMilli(recording.created), java.time.ZoneId.systemDefault()
                )
                // The range is inclusive at both ends: a recording created exactly at from or at
                // until stays in, with times read in the device's zone.
                range == null || (!created.isBefore(range.from) && !created.isAfter(range.until))
            }
            .filter { recording ->
                text.isBlank() || recording.title.contains(text, true) ||
                    recording.bulletList?.bulletsText?.contains(text, true) == true
            }
            .sortedByDescending { it.created }
        var previousDay: Int? = null
        return rows.map { recording ->
            val created = java.time.ZonedDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(recording.created), java.time.ZoneId.systemDefault()
            )
            // A header marks a change of day: rows on days 10, 10 and 9, newest first, give null,
            // null, then the third row's creation time.
            val header = if (previousDay == null || previousDay == created.dayOfYear) null else created
            previousDay = created.dayOfYear
            RecordingItem(recording, header, state)
        }
    }
}

/** Pairs the recordings with the list state built from them. */
class RecapListMerger(private val kind: Int, private val continuation: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(recordings: Any?, state: Any?): Any? = Pair(recordings, state)
}
