/*
 * Throttles clicks by keeping one timestamp per guard; ContextUtil.isLeft simply forwards to it.
 */
package unnamed

import android.os.SystemClock

/** Lets a click through at most once per [intervalMs], so a double tap does not act twice. */
class ClickGuard @JvmOverloads constructor(private val intervalMs: Long = 600L) {
    private var lastAccepted = 0L

    /** True, and remembers the time, when no click was let through in the last [intervalMs]. */
    fun tryAccept(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Zero means nothing has been accepted yet. With 600 ms: after a click accepted at 1000, a
        // tap at 1400 is refused and does not move the mark, and one at 1600 passes.
        if (lastAccepted != 0L && now - lastAccepted < intervalMs) return false
        lastAccepted = now
        return true
    }
}

/** The click check the Java actions call before acting on a guarded click. */
object ContextUtil {
    /** True when [guard] lets this click through. */
    @JvmStatic
    fun isLeft(guard: ClickGuard): Boolean = guard.tryAccept()
}
