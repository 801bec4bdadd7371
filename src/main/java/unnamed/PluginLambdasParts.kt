package unnamed

import java.nio.charset.Charset

/** One result value, read back by `PluginLambdas#25`. */
class ResultHolder(@JvmField val value: Any?)

/** A list of items (`SwitchLambda#19` reads it back). */
class ListHolder(@JvmField val items: List<Any?>)

/** How an HTTP client treats responses: redirects, non-2xx status checks and validation. */
class ResponseConfig(
    @JvmField var followRedirects: Boolean = true,
    @JvmField var expectSuccess: Boolean = true,
    @JvmField var validateResponse: Boolean = false,
)

/**
 * Comparators by kind: 17 orders charsets by name, 18 orders (charset, quality) pairs by quality,
 * highest first; any other kind ([ORDER]) orders objects by class name.
 */
class NameComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        17 -> (a as Charset).name().compareTo((b as Charset).name())
        18 -> ((b as Pair<*, *>).second as Number).toFloat().compareTo(((a as Pair<*, *>).second as Number).toFloat())
        else -> a!!.javaClass.name.compareTo(b!!.javaClass.name)
    }

    companion object {
        @JvmField
        val ORDER = NameComparator(0)
    }
}

/** Charset names as HTTP headers write them. */
object CharsetNames {
    @JvmStatic
    fun name(charset: Charset): String = charset.name()
}

/** The charset used when nothing else is configured. */
object DefaultCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
