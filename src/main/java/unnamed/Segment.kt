/*
 * A serializable transcript segment with its text, its time span in milliseconds, the speaker and
 * the words, plus helpers that build a speaker label.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Segment(
    @JvmField val text: String,
    @JvmField val startMs: Long,
    @JvmField val endMs: Long,
    @JvmField val speakerName: String,
    val speakerNumber: Int,
    val alternativeSpeakerName: String? = null,
    val textHasBeenEdited: Boolean = false,
    @JvmField val words: List<Word>,
) {
    /**
     * A non-blank alternative name gives its first letter in upper case, so "anna" gives "A".
     * Otherwise the speaker number is used, so 2 gives "2".
     */
    fun getSpeakerLabel(): String {
        return alternativeSpeakerName?.takeIf { !it.isNullOrBlank() }
            ?.substring(0, 1)
            ?.uppercase()
            ?: speakerNumber.toString()
    }

    /**
     * A non-blank alternative name is returned whole. Otherwise the prefix "Speaker" with number 3
     * gives "Speaker 3".
     */
    fun getSpeakerLabelOr(prefix: String): String {
        return alternativeSpeakerName?.takeIf { !it.isNullOrBlank() }
            ?: "$prefix $speakerNumber"
    }
}
