/*
 * Models the rows of the recordings list and the comparators that order them. RecordingSortKey
 * holds the primary rule for each sort kind, and RecordingComparator wraps one so that ties fall
 * back to newest first. Both cast their arguments to AndroidRecording, so they work only on lists
 * of recordings.
 */
package unnamed

import java.time.ZonedDateTime

/**
 * One row of the recordings list: the recording, the day header shown above it (null when it
 * shares the day of the row before), and the summary state the list was built with.
 */
data class RecordingItem(
    val recording: AndroidRecording,
    val header: ZonedDateTime?,
    val state: RecordingSummaryState,
)

/** The created-date window the recordings list is filtered to, both ends included. */
data class DateRange(val from: ZonedDateTime, val until: ZonedDateTime)

/**
 * Orders [AndroidRecording]s for the list's sort menu. Kinds: 7 favourites first, 8 recordings
 * with a chat first, 9 recordings still being processed first, 10 and 12 newest first, 11 oldest
 * first.
 */
class RecordingSortKey(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val a = first as AndroidRecording
        val b = second as AndroidRecording
        return when (kind) {
            // Booleans order false before true, so comparing b with a puts true first; e.g. with a
            // favourite and b not, the result is -1 and a comes first.
            7 -> b.isFavorite.compareTo(a.isFavorite)
            8 -> (b.chatConversation != null).compareTo(a.chatConversation != null)
            9 -> isProcessing(b).compareTo(isProcessing(a))
            // Ascending, e.g. created 100 sorts before created 200.
            11 -> a.created.compareTo(b.created)
            else -> b.created.compareTo(a.created)
        }
    }

    /**
     * A recording counts as processing while it has a job id and no transcription yet.
     */
    private fun isProcessing(recording: AndroidRecording): Boolean =
        recording.replicateJobId != null && !recording.hasTranscription()
}

/**
 * [primary] first; recordings it ranks equal are ordered newest first. [kind] names the sort
 * (0 favourites, 1 chat, 2 processing, 3 default) the comparator was built for.
 */
class RecordingComparator(private val primary: Comparator<Any?>, @JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val result = primary.compare(first, second)
        if (result != 0) return result
        return (second as AndroidRecording).created.compareTo((first as AndroidRecording).created)
    }
}
