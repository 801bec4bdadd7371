package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Builds a dispatcher context on an async main-thread [Handler]; a failure while doing so
 * is swallowed.
 */
object MainThreadPoster {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any failure while building the context, including reflection errors, gives null instead of
     * an exception.
     */
    init {
        runCatching { MainHandlerContext(createAsyncHandler(Looper.getMainLooper()), false) }.getOrNull()
    }

    /**
     * Creates a [Handler] for [looper] by calling `Handler.createAsync(Looper)` through reflection.
     */
    fun createAsyncHandler(looper: Looper): Handler {
        // Throws NoSuchMethodException where the platform lacks createAsync.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
}
