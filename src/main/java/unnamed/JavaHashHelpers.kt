/*
 * These are hashCode and toString steps for Java data classes, with text joining, layout inflation
 * and analytics logging. Every hash step computes (acc + hash of the value) * factor. Chained
 * field by field, the steps build a data class's hash, and Int overflow wraps silently. The
 * parameter order differs between methods, so arguments must match each signature.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Data-class hash steps: each adds one field's hash to [acc] and multiplies by [factor]. */
object Strings {
    @JvmStatic
    fun combineHash(value: String?, acc: Int, factor: Int): Int = (acc + (value?.hashCode() ?: 0)) * factor

    @JvmStatic
    fun combineHash(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor

    @JvmStatic
    fun hashBoolean(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun hashObject(acc: Int, factor: Int, value: Any?): Int = (acc + (value?.hashCode() ?: 0)) * factor
}

/**
 * Helpers the Java hubs share: data-class hash and toString steps, text joins, inflating a row,
 * and logging a named action or screen to analytics.
 */
object EventLogger {
    @JvmStatic
    fun hashWithString(acc: Int, factor: Int, value: String?): Int = (acc + (value?.hashCode() ?: 0)) * factor

    @JvmStatic
    fun hashWithBoolean(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor

    @JvmStatic
    fun combineBooleanHash(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor

    /**
     * The value comes first here but last in hashWithString, so the argument order must follow
     * each signature.
     */
    @JvmStatic
    fun hashWithInt(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor

    @JvmStatic
    fun hashWithLong(value: Long, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor

    /** Appends the last field value and the closing text of a toString. */
    @JvmStatic
    fun closeWith(builder: StringBuilder, suffix: String, value: Int): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun concat(first: String?, middle: String?, last: String?): String = "$first$middle$last"

    /** Builds [text] + [separator] in [scratch] and appends it to [target]. */
    @JvmStatic
    fun appendJoined(scratch: StringBuilder, text: String?, separator: String, target: StringBuilder): StringBuilder =
        target.append(scratch.append(text).append(separator).toString())

    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** Logs a named user action as a general analytics event. */
    @JvmStatic
    fun logEvent(name: String) = AnalyticsHolder.log(GeneralEvent(name))

    /** Logs that the named screen was opened. */
    @JvmStatic
    fun logScreen(name: String) = AnalyticsHolder.log(ScreenViewEvent(name))
}

object HashHelpers {
    @JvmStatic
    fun combineHash(acc: Int, factor: Int, value: Any?): Int = (acc + (value?.hashCode() ?: 0)) * factor
}
