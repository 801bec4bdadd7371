/*
 * Exposes a single getter that returns a Kotlin coroutine context.
 */
package unnamed;

public interface Provider2 {
    kotlin.coroutines.CoroutineContext getState();
}
