/*
 * A provider interface for the injection graph, and an implementation that creates its value on
 * the first get under a lock, so concurrent first calls run the factory only once.
 */
package unnamed

/** Hands out one binding of the injection graph (javax.inject.Provider's shape). */
fun interface BindingProvider<T> {
    fun get(): T
}

/** A provider that creates its value once, on first [get], and hands the same instance out after. */
class SingletonProvider<T>(factory: () -> T) : BindingProvider<T> {
    private val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED, factory)

    override fun get(): T = value
}
