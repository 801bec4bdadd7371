package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentSafeAttributes {
    val map = ConcurrentHashMap<sc<*>, Any>()

    fun <T : Any> computeIfAbsent(key: sc<T>, block: () -> T): T {
        val existing = map[key]
        if (existing != null) {
            return existing as T
        }
        // block may run on several threads at once; putIfAbsent keeps the first stored value, so
        // every caller gets the same instance.
        var result: Any = block()
        val previous = map.putIfAbsent(key, result)
        if (previous != null) {
            result = previous
        }
        return result as T
    }

    fun contains(key: sc<*>): Boolean {
        return map.containsKey(key)
    }

    fun <T : Any> get(key: sc<T>): T {
        return getOrNull(key) ?: throw IllegalStateException("No instance for key $key")
    }

    fun <T : Any> getOrNull(key: sc<T>): T? {
        return map[key] as T?
    }

    fun <T : Any> put(key: sc<T>, value: T) {
        map[key] = value
    }
}
