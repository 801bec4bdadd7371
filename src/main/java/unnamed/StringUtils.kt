/*
 * Builds strings by plain concatenation for Java callers, and supplies a fixed speaker label and
 * supervisor jobs. Null parts are joined as the text null, as Kotlin's nullable-String plus does,
 * so concat(null, "x") gives "nullx". A supervisor job lets one child fail without cancelling its
 * siblings.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** String building helpers (Kotlin's compiled string templates) and the speaker label. */
object StringUtils {
    /** The default speaker label in transcripts ("Speaker", then a number). */
    const val SPEAKER = "Speaker"

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value

    /** [prefix], [value], [suffix]. */
    @JvmStatic
    fun concat(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = prefix + value

    /**
     * This appends to the caller's builder, so the builder keeps the added text after the call.
     * The string returned is the builder's whole content, not only the parts added here.
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun join(first: String?, second: Any?, third: String?): String = first + second + third

    @JvmStatic
    fun joinParts(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d

    /** The label given to speakers without a name. */
    @JvmStatic
    fun speakerName(context: Context): String = SPEAKER

    /**
     * The context-taking helpers below all end in speakerName, which ignores the context, so each
     * of them returns the same fixed label.
     */
    @JvmStatic
    fun speakerPrefix(context: Context): String = speakerName(context)

    @JvmStatic
    fun describeSpeakers(context: Context): String = speakerName(context)

    @JvmStatic
    fun languageCode(context: Context): String = speakerName(context)

    /** The speaker label for a transcript (the same default whatever the transcript). */
    @JvmStatic
    fun suffixFor(transcript: Any?): String = SPEAKER

    /** A fresh supervisor job (cancelled and replaced for each new export). */
    @JvmStatic
    fun newJob(): CompletableJob = SupervisorJob()
}
