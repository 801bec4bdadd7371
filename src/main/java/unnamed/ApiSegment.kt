/*
 * Models the back end's transcript segments and words for kotlinx.serialization, and converts a
 * segment into the app's Segment.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * A transcript segment as the transcription back end answers it: times in seconds, the speaker
 * as a label such as "SPEAKER_00", and the words with their own times.
 */
@Serializable
data class ApiSegment(
    val start: Double,
    val end: Double,
    val text: String,
    val speaker: String? = null,
    val words: List<ApiSegmentWord>? = null,
) {
    /** The app's [Segment]: times in ms, speaker 1 for "SPEAKER_00", 2 for "SPEAKER_01", … */
    fun toTranscriptSegment(): Segment {
        val label = speaker?.takeIf { it.isNotBlank() } ?: "SPEAKER_00"
        // Keeps the label's digits and adds one, so "SPEAKER_01" gives 1 + 1 = 2. A blank or
        // missing speaker counts as "SPEAKER_00" and gives 1. A label with no digits, or with too
        // many for an Int, also gives 1.
        val number = (label.filter { it.isDigit() }.toIntOrNull() ?: 0) + 1
        return Segment(
            text = text.trim(),
            startMs = (start * 1000).toLong(),
            endMs = (end * 1000).toLong(),
            speakerName = label,
            speakerNumber = number,
            words = words.orEmpty().map { Word(it.word, (it.start * 1000).toLong(), (it.end * 1000).toLong()) },
        )
    }
}

@Serializable
data class ApiSegmentWord(val start: Double, val end: Double, val word: String)
