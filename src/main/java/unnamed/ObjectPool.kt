/*
 * Fixed-capacity stack of reusable objects that shares state through size and pool. release and
 * tryRelease push into slot size, and acquire pops from slot size - 1, so the most recently
 * released object comes back first. A push into a full pool stores nothing.
 */
package unnamed

open class ObjectPool {
    @JvmField
    var size: Int = 0

    @JvmField
    val pool: Array<Any?>

    /**
     * Rejects zero or negative capacity; the no-argument constructor uses 256.
     */
    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.pool = arrayOfNulls(maxSize)
    }

    constructor() {
        this.pool = arrayOfNulls(256)
    }

    open fun acquire(): Any? {
        if (this.size > 0) {
            val i: Int = this.size - 1
            val array = this.pool
            val instance = array[i] as Any
            // Clearing the slot drops the pool's reference to the object it hands out.
            array[i] = null
            this.size--
            return instance
        }
        return null
    }

    // Stores the entry without checking whether it is already pooled
    open fun release(entry: Any) {
        if (this.size < this.pool.size) {
            pool[size] = entry
            size = this.size + 1
        }
    }

    /**
     * Scans the filled slots by identity and throws on a duplicate; with capacity 2 and size 2, a
     * new object returns false.
     */
    open fun tryRelease(instance: Any): Boolean {
        var inPool = false
        var i = 0
        while (true) {
            if (i >= this.size) {
                break
            }
            if (this.pool[i] === instance) {
                inPool = true
                break
            }
            i++
        }
        if (inPool) {
            throw IllegalStateException("Already in the pool!")
        }
        if (this.size < this.pool.size) {
            pool[size] = instance
            this.size++
            return true
        }
        return false
    }
}
