package unnamed

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicInteger

class SyncGate(s: String) {
    val mutex: Mutex = Mutex()
    val counter: TaggedHolder = TaggedHolder(4)
    val flow = ProducerFlow(GateProducer(2, null))

    /**
     * This assumes counter holds an AtomicInteger; any other value throws ClassCastException.
     */
    fun getCount(): Int? = (counter.value as AtomicInteger).get()

    suspend fun <T> runExclusive(block: suspend () -> T): T {
        // The lock is taken before try, so a cancelled lock() never reaches unlock() on a mutex
        // this call does not hold.
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    // Runs the block with whether the lock could be taken; releases it only if it was taken
    suspend fun <T> runWhenUnlocked(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
}
