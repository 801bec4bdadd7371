package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Contravariant in T, so a Continuation<Any> can stand in for a Continuation<String>.
 */
public interface Continuation<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine with the given [result].
     */
    public fun resumeWith(result: Result<T>)
}
