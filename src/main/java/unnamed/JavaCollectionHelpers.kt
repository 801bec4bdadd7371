/*
 * These are plain forwards to Kotlin standard-library collection and string functions, under names
 * that Java code can call as static methods.
 */
package unnamed

import android.content.Context

/** Collection and text steps the Java hubs call under these names. */
object ArrayUtils {
    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.asList()
}

object MapUtils {
    /**
     * If a key appears twice, the last pair wins.
     */
    @JvmStatic
    fun <K, V> toMap(pairs: Sequence<Pair<K, V>>): Map<K, V> = pairs.toMap()

    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = pairs.toMap()
}

object TextLists {
    /**
     * Text is split on \n, \r\n and \r, and an empty text gives a list with one empty string.
     */
    @JvmStatic
    fun lines(text: String): List<String> = text.lines()
}

object StringPrefixes {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

/** Small helpers for transcript export and error handling. */
object ExceptionUtils {
    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)

    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)

    /** The label for a segment without its own speaker. */
    @JvmStatic
    fun speakerFallback(context: Context): String = StringUtils.speakerName(context)

    /**
     * The fully qualified name calls the package-level function; without it, the call would
     * resolve to this method and recurse.
     */
    @JvmStatic
    fun toSafeFileName(title: String): String = unnamed.toSafeFileName(title)
}
