/*
 * Gathers stateless helpers in one object: view lookup below a root view, checks that throw on bad
 * arguments or null, transcript text with clock and SRT timestamps, HTML-to-styled-text
 * conversion, and logging that forwards to AppLogger. No member keeps state, so the calls can come
 * in any order. The formatting methods depend only on their arguments. The logging methods differ
 * only in which AppLogger entry point they reach and which arguments they drop.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat

/**
 * Small helpers the decompiled code reaches under one name: child-view lookup for bindings,
 * precondition checks, transcript text formatting, and logging through [AppLogger].
 */
object ViewFinder {

    /** Depth-first search of [view]'s children (not [view] itself) for [id], as ViewBindings does. */
    @JvmStatic
    fun findChildViewById(view: View?, id: Int): View? {
        // A null or non-group view has no children to search, so the result is null even when the
        // view itself carries the id.
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            // findViewById on a child checks that child and then its descendants, so the first
            // subtree in child order that holds the id wins.
            val found = view.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /**
     * findChildView and findById return exactly what findChildViewById returns.
     */
    @JvmStatic
    fun findChildView(view: View?, id: Int): View? = findChildViewById(view, id)

    @JvmStatic
    fun findById(view: View?, id: Int): View? = findChildViewById(view, id)

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        // The message becomes text through toString, so a null message turns into the text "null".
        if (!expression) throw IllegalArgumentException(message.toString())
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    /**
     * One paragraph a segment: "[mm:ss] Speaker 1: text" with the parts asked for, paragraphs
     * separated by a blank line.
     */
    @JvmStatic
    fun formatSegments(
        segments: List<Segment>,
        addTimeStamps: Boolean,
        addSpeakers: Boolean,
        speakerPrefix: String?,
    ): String = segments.joinToString("\n\n") { segment ->
        buildString {
            // For example, startMs 65000 with timestamps on gives the prefix "[1:05] ".
            if (addTimeStamps) append('[').append(formatClock(segment.startMs)).append("] ")
            // With a null prefix, the text "Speaker" is passed to getSpeakerLabelOr instead.
            if (addSpeakers) append(segment.getSpeakerLabelOr(speakerPrefix ?: "Speaker")).append(": ")
            // Only the segment text is trimmed, so stray leading or trailing whitespace cannot
            // widen the blank line between paragraphs.
            append(segment.text.trim())
        }
    }

    /** "m:ss", or "h:mm:ss" from one hour on. */
    private fun formatClock(ms: Long): String {
        // Negative times count as zero and the part below a second is dropped, so 59999 ms shows
        // as 0:59.
        val seconds = ms.coerceAtLeast(0L) / 1000
        val h = seconds / 3600
        // Locale.US keeps ASCII digits on every device. For example, 3725000 ms is 3725 s with h =
        // 1, giving "1:02:05". Below an hour minutes are not wrapped, so 125000 ms gives "2:05".
        return if (h > 0) String.format(java.util.Locale.US, "%d:%02d:%02d", h, seconds / 60 % 60, seconds % 60)
        else String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** SRT time "HH:MM:SS,mmm"; for example 3723004 ms gives "01:02:03,004". */
    @JvmStatic
    fun formatSrtTime(ms: Long): String {
        // Negative input is clamped to "00:00:00,000". Hours never wrap at 24, and past 99 hours
        // the hour field simply grows wider.
        val total = ms.coerceAtLeast(0L)
        val hours = total / 3_600_000
        val minutes = total / 60_000 % 60
        val seconds = total / 1000 % 60
        return String.format(java.util.Locale.US, "%02d:%02d:%02d,%03d", hours, minutes, seconds, total % 1000)
    }

    /** Text that may hold simple HTML markup, as styled text. */
    @JvmStatic
    fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * A null message is logged as an empty string.
     */
    @JvmStatic
    fun log(message: String?) = AppLogger.log(message ?: "")

    /** The first argument is the decompiled default-argument mask; it carries no meaning here. */
    @JvmStatic
    fun log(mask: Int, message: String?, error: Throwable?) = AppLogger.e(error, message)

    @JvmStatic
    fun logInfo(message: String) = AppLogger.info(message)

    /**
     * Every error variant passes the throwable first and the message second to AppLogger.e, and
     * any Int mask argument is ignored.
     */
    @JvmStatic
    fun logError(message: String?, error: Throwable?) = AppLogger.e(error, message)

    @JvmStatic
    fun logException(mask: Int, message: String?, error: Throwable?) = AppLogger.e(error, message)

    @JvmStatic
    fun logThrowable(mask: Int, message: String?, error: Throwable?) = AppLogger.e(error, message)

    @JvmStatic
    fun reportError(message: String?, error: Throwable?) = AppLogger.report(error, message)

    /**
     * This overload goes to AppLogger.report, not AppLogger.e; a non-null message is turned into
     * text with toString and a null one stays null.
     */
    @JvmStatic
    fun reportError(mask: Int, message: Any?, error: Throwable?) = AppLogger.report(error, message?.toString())
}
