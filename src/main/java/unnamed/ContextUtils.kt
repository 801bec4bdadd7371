package unnamed

import android.content.Context

/** Context checks of the component-aware screens and sheets. */
object ContextUtils {
    /**
     * Hilt's "fragment getContext() fix" switch: when true, a detached screen keeps handing out its
     * component context. The app keeps Hilt's default, so a detached screen's getContext() is null.
     */
    @JvmField
    @Volatile
    var keepComponentContextAfterDetach: Boolean = false

    /** True when a screen attached to [context] keeps its component context after it is detached. */
    @JvmStatic
    fun isValid(context: Context?): Boolean = context != null && keepComponentContextAfterDetach

    /** The same check for the bottom sheets. */
    @JvmStatic
    fun hasFallback(context: Context?): Boolean = isValid(context)
}
