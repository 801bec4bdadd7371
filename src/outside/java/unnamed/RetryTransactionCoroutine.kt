/*
 * Runs the processor in an immediate Room transaction and returns its set of ints. It returns an
 * empty set instead when a transaction is already open or an SQLException is thrown.
 */
package unnamed

import android.database.SQLException

import androidx.room.Transactor

internal suspend fun Transactor.retryTransactionCoroutine(processor: XE1): Set<Int> {
        if (inTransaction()) {
            return emptySet()
        }
        try {
            return withTransaction(
                Transactor.SQLiteTransactionType.IMMEDIATE,
                OE1(processor, null),
            )
        } catch (e: SQLException) {
            return emptySet()
        }
    }
