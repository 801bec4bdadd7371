/*
 * Holds values keyed by AttributeKey in a concurrent map, with computeIfAbsent letting racing
 * callers agree on one stored value. Lookups cast stored values to the key's type unchecked, and
 * get throws IllegalStateException when the key is absent.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import io.ktor.util.AttributeKey

class ConcurrentSafeAttributes {
    val map = ConcurrentHashMap<AttributeKey<*>, Any>()

    fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        val existing = map[key]
        if (existing != null) {
            return existing as T
        }
        var result: Any = block()
        // When another thread stored first, its value wins and this block's result is dropped, so
        // the block may run more than once for one key.
        val previous = map.putIfAbsent(key, result)
        if (previous != null) {
            result = previous
        }
        return result as T
    }

    fun contains(key: AttributeKey<*>): Boolean {
        return map.containsKey(key)
    }

    fun <T : Any> get(key: AttributeKey<T>): T {
        return getOrNull(key) ?: throw IllegalStateException("No instance for key $key")
    }

    fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        return map[key] as T?
    }

    fun <T : Any> put(key: AttributeKey<T>, value: T) {
        map[key] = value
    }
}
