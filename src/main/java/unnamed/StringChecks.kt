/*
 * Exposes kotlin.text functions as static methods for Java callers, passing arguments through
 * unchanged, so results and exceptions are those of the library. For example, leftPad(3, "7")
 * gives "007", and a text already longer than length is returned whole. In lastIndexOf, a set mask
 * bit 2 means startIndex was not given, so the whole text is searched and startIndex is ignored.
 * With that bit clear, the search runs backwards from startIndex.
 */
package unnamed

/** String helpers under the names the callers use (they hand on to kotlin.text). */
object StringChecks {
    /** [text] padded on the left with zeros to [length] characters. */
    @JvmStatic
    fun leftPad(length: Int, text: String): String = text.padStart(length, '0')

    /** At most the first [length] characters of [text]. */
    @JvmStatic
    fun truncate(length: Int, text: String?): String? = text?.take(length)

    /**
     * True for empty text and for text made only of whitespace.
     */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /**
     * Removes leading and trailing characters that Char.isWhitespace accepts, returning a new
     * sequence.
     */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** Throws when a split limit is negative. */
    @JvmStatic
    fun requireNonNegative(limit: Int) {
        // Zero is allowed; -1 throws IllegalArgumentException with the limit in its message.
        require(limit >= 0) { "Limit must be non-negative, but was $limit" }
    }

    /**
     * Returns -1 when none of chars occurs at or after startIndex.
     */
    @JvmStatic
    fun indexOfAny(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    /** [mask] tells which trailing arguments were defaulted, as in a Kotlin `$default` call. */
    @JvmStatic
    fun indexOf(text: CharSequence, needle: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(needle, startIndex, ignoreCase)

    /**
     * Returns false when either region would run past the end of its text or an offset is
     * negative.
     */
    @JvmStatic
    fun regionMatchesCharSequences(
        text: CharSequence, thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean,
    ): Boolean = text.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)

    /** Last index of [needle] in [text]; [startIndex] and [mask] come from a `$default` call that searches the whole text. */
    @JvmStatic
    fun lastIndexOf(text: String, startIndex: Int, mask: Int, needle: String): Int =
        if (mask and 2 == 0) text.lastIndexOf(needle, startIndex) else text.lastIndexOf(needle)
}
