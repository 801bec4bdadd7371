package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import androidx.room.util.performSuspending

/**
 * Collector shared by several flow operators, selected by [caseIndex]:
 * 0 forwards a value only when it differs from the previous one,
 * 1 drops values while the predicate holds and forwards everything after that,
 * 2 runs a database call for every emitted set and forwards its result,
 * 3 emits downstream within the captured coroutine context.
 */
class FlowOperator2 : FlowCollector<Any?> {
    /**
     * The constructor chosen fixes caseIndex, and the three fields hold different types in each
     * case, so every cast in emit depends on it.
     */
    val caseIndex: Int
    val downstream: Any
    val upstream: Any
    val transform: Any?

    constructor(upstream: Flow<*>, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        caseIndex = 0
        this.upstream = upstream
        this.transform = previous
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, upstream: RoomDatabase, transform: (SQLiteConnection) -> Any?) {
        caseIndex = 2
        this.downstream = downstream
        this.upstream = upstream
        this.transform = transform
    }

    constructor(upstream: Ref.BooleanRef, downstream: FlowCollector<Any?>, transform: suspend (Any?) -> Boolean) {
        caseIndex = 1
        this.upstream = upstream
        this.downstream = downstream
        this.transform = transform
    }

    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        caseIndex = 3
        this.upstream = context
        // The thread context elements are computed once, at construction, and reused for every
        // emitted value.
        this.transform = null
        this.downstream = collector
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val previous = transform as Ref.ObjectRef<Any?>
                val last = previous.element
                // NO_VALUE marks that nothing has been emitted yet
                if (last === NO_VALUE || last != value) {
                    // The new value is stored before emitting, so it counts as the last value even
                    // if the downstream emit throws.
                    previous.element = value
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                val matched = upstream as Ref.BooleanRef
                val collector = downstream as FlowCollector<Any?>
                // Once set, the flag stays set, so the predicate is never called again and every
                // later value passes through.
                if (matched.element) {
                    collector.emit(value)
                    return
                }
                val predicate = transform as suspend (Any?) -> Boolean
                // The first value that fails the predicate sets the flag and is itself forwarded.
                if (!predicate(value)) {
                    matched.element = true
                    collector.emit(value)
                }
            }
            2 -> {
                val collector = downstream as FlowCollector<Any?>
                // The emitted value is ignored. The query runs once per emission and only its
                // result is forwarded.
                collector.emit(performSuspending(upstream as RoomDatabase, true, false, transform as (SQLiteConnection) -> Any?))
            }
            else -> {
                withContext(upstream as CoroutineContext) { (downstream as FlowCollector<Any?>).emit(value) }
            }
        }
    }
}
