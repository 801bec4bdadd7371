/*
 * Deletes stored recaps older than the user's retention setting. It reads the month count once
 * from the preferences flow, turns it into a UTC cutoff in milliseconds and hands that to the DAO.
 */
package ai.transcription.recorder.voice.summarize.global

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import unnamed.PreferencesStore
import unnamed.RecapDao

class RemoveOldContentWorker(
    context: Context,
    parameters: WorkerParameters,
    private val dataStoreManager: PreferencesStore,
    private val recapDao: RecapDao
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // How many months recordings are kept (the storage-months setting).
        val removeOldContentAfterMonths = dataStoreManager.storageMonthsFlow.first()
        // 0 means old content is never removed
        if (removeOldContentAfterMonths != 0) {
            // For example, with 3 months the cutoff is now in UTC minus 3 calendar months. It is
            // whole epoch seconds times 1000, so sub-second precision is dropped.
            val beforeTimestamp = ZonedDateTime.now(ZoneId.of("UTC")).minusMonths(removeOldContentAfterMonths.toLong()).toEpochSecond() * 1000
            recapDao.deleteBefore(beforeTimestamp)
        }
        // Reports success whether or not anything was deleted.
        return Result.success()
    }
}
