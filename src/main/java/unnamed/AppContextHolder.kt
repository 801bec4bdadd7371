/*
 * Keeps the application context for code that has none of its own, and resolves injection entry
 * points from any owner of a component.
 */
package unnamed

import android.content.Context

/** The application context, set by RecapApp at start, and the entry-point lookup of the injection graph. */
object AppContextHolder {
    @JvmStatic
    lateinit var context: Context

    /**
     * The component of [owner] (the application, an activity, a screen, or a component itself)
     * as [entryPoint] (Hilt's EntryPoints.get).
     */
    @JvmStatic
    fun <T> entryPoint(owner: Any, entryPoint: Class<T>): T {
        val component = when (owner) {
            is ComponentOwner -> owner.component()
            is Provider4 -> owner.provide()
            else -> owner
        }
        // Throws ClassCastException when the resolved component does not implement entryPoint.
        return entryPoint.cast(component)
    }

    /**
     * Same as Long.hashCode: 1L and 1L shl 32 both give 1.
     */
    @JvmStatic
    fun hashLong(value: Long): Int = java.lang.Long.hashCode(value)
}
