/*
 * Groups small pieces the recap screens use: getters over shared processing flows, a transform
 * from stored recordings to the displayed list, and a combiner that turns array snapshots into
 * export state. The getters read their source on each access instead of caching it.
 */
package unnamed

/** The app-wide flows of the recording being processed, as the transcribe screen reads them. */
object RecordingFlows {
    /** Remote processing state of the recording being transcribed. */
    val state get() = TranscriptionState.summaryState

    /** Upload progress in percent (null when nothing uploads). */
    val progress get() = UploadManager.progress
}

/** The stored recordings, newest first; the sample recordings stand in while there are none. */
class RecapListTransform(private val viewModel: RecapViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val recordings = (value as List<*>?).orEmpty().filterIsInstance<AndroidRecording>()
        // A null or empty list, or one with no AndroidRecording items, yields the sample
        // recordings. Otherwise, recordings created at 300, 100 and 200 come out as 300, 200, 100.
        return if (recordings.isEmpty()) viewModel.sampleRecaps else recordings.sortedByDescending { it.created }
    }
}

/** The export part of the recap screen: status, title, summary and epoch. */
data class RecapExportState(val status: ImportStatus?, val title: String?, val summary: String?, val epoch: Int?)

/** Combines array-valued flow snapshots; kind 5 builds the [RecapExportState]. */
class InitialLoadCombiner(private val kind: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (Array<Any?>) -> Any? {
    /**
     * getOrNull makes missing slots null, so a shorter array still builds a state, while a slot of
     * another type fails its cast. Any other kind returns the values as a plain list.
     */
    override suspend fun invoke(values: Array<Any?>): Any? = when (kind) {
        5 -> RecapExportState(
            values.getOrNull(0) as ImportStatus?,
            values.getOrNull(1) as String?,
            values.getOrNull(2) as String?,
            values.getOrNull(3) as Int?,
        )
        else -> values.toList()
    }
}
