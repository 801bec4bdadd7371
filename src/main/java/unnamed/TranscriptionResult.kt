/*
 * Parsed transcript types plus two small combinators for the transcript screen's flows, each
 * choosing its behaviour by kind. SuspendTransform picks a title from two values, and
 * SuspendCombiner builds the screen's UiStateSummary from an array of the latest flow values.
 * Other kinds return the values unchanged as a Pair or a list.
 */
package unnamed

@kotlinx.serialization.Serializable
/** A parsed V2 transcription: its creation [timestamp], [segments] and the language [text] code. */
data class TranscriptionResult(
    val timestamp: Long,
    val segments: List<Segment>,
    val text: String
)

/** The time span of one transcript segment, both ends inclusive. */
data class TimeSlot(val start: Long, val end: Long)

/**
 * Transforms of two values for the transcript screen; kind 8 picks the title to show: the
 * recording's title when a recording is loaded, else the stored title.
 */
class SuspendTransform(private val owner: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // The recording's title wins when a recording is present; otherwise the first value is
        // returned, which may be null. A second value of another type throws ClassCastException.
        8 -> (second as AndroidRecording?)?.title ?: (first as String?)
        else -> Pair(first, second)
    }
}

/**
 * Combines the latest values of [arity] flows; kind 1 gives the transcript screen's state
 * ([UiStateSummary]: recording, retry state, stored V2 transcription).
 */
class SuspendCombiner(private val arity: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?, private val kind: Int) :
    suspend (Array<Any?>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(values: Array<Any?>): Any? = when (kind) {
        // Missing entries read as null; a second value that is not a RetryState becomes
        // SuccessState, and a third that is not a StorageAction becomes null. Other kinds pad or
        // cut the array to arity, e.g. arity 3 with two values gives [a, b, null].
        1 -> UiStateSummary(
            values.getOrNull(0) as AndroidRecording?,
            values.getOrNull(1) as? RetryState ?: SuccessState,
            values.getOrNull(2) as? StorageAction,
        )
        else -> values.copyOf(arity).toList()
    }
}
