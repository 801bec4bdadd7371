/*
 * Writes log lines to the system log through android.util.Log, with many method names mapping onto
 * one private print. A tag set with tag or setTag is stored per thread and used up by the next
 * line printed on that thread; later lines fall back to the default tag. A throwable is appended
 * as stack-trace text, and most of the throwable variants log at ERROR.
 */
package unnamed

import android.util.Log

/**
 * The app's logger, Timber-style: [tag] sets the tag of the next line on this thread, else lines
 * go out under [DEFAULT_TAG]. Calls with a throwable report an error and print its stack trace.
 */
object AppLogger {
    const val DEFAULT_TAG = "Recap"

    /**
     * The tag is kept per thread, so a tag set on one thread never labels another thread's line.
     */
    private val nextTag = ThreadLocal<String?>()

    /** Entry points that callers reach under several names; all are this logger. */
    @JvmField val instance: AppLogger = this
    @JvmField val logger: AppLogger = this
    @JvmField val tree: AppLogger = this
    @JvmField val forest: AppLogger = this

    /** Sets the tag of the next line logged on this thread. */
    fun tag(tag: String): AppLogger {
        nextTag.set(tag)
        return this
    }

    fun setTag(tag: String) {
        nextTag.set(tag)
    }

    private fun takeTag(): String {
        val tag = nextTag.get() ?: DEFAULT_TAG
        // Removing the tag after one use makes it apply to a single line: tag("Sync").d("a")
        // followed by d("b") logs a under Sync and b under Recap.
        nextTag.remove()
        return tag
    }

    private fun print(priority: Int, message: String?, t: Throwable?) {
        // Without a throwable, a null message prints as empty text. With one, a null or empty
        // message prints only the stack trace.
        val text = when {
            t == null -> message ?: ""
            message.isNullOrEmpty() -> Log.getStackTraceString(t)
            else -> message + "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, takeTag(), text)
    }

    fun d(message: String) = print(Log.DEBUG, message, null)
    fun d(t: Throwable?, message: String?) = print(Log.DEBUG, message, t)
    fun debug(message: String) = print(Log.DEBUG, message, null)
    fun log(message: String) = print(Log.DEBUG, message, null)
    /**
     * This overload logs at ERROR, unlike log(message), which logs at DEBUG.
     */
    fun log(t: Throwable?) = print(Log.ERROR, null, t)
    fun info(message: String) = print(Log.INFO, message, null)
    fun warn(message: String) = print(Log.WARN, message, null)

    fun e(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
    fun e(message: String?, t: Throwable?) = print(Log.ERROR, message, t)
    fun error(message: String) = print(Log.ERROR, message, null)
    fun error(t: Throwable?) = print(Log.ERROR, null, t)
    fun error(t: Throwable?, message: String?) = print(Log.ERROR, message, t)

    fun exception(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
    fun logException(t: Throwable?) = print(Log.ERROR, null, t)
    fun logError(t: Throwable?) = print(Log.ERROR, null, t)
    fun logError(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
    fun logErrorMessage(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
    fun recordError(t: Throwable?) = print(Log.ERROR, null, t)
    fun recordException(t: Throwable?) = print(Log.ERROR, null, t)
    fun recordException(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
    fun report(t: Throwable?) = print(Log.ERROR, null, t)
    fun report(t: Throwable?, message: String?) = print(Log.ERROR, message, t)
}

/** Other names the callers use for [AppLogger]. */
typealias AppLog = AppLogger
typealias ErrorReporter = AppLogger
typealias ErrorLogger = AppLogger
typealias Logger2 = AppLogger
