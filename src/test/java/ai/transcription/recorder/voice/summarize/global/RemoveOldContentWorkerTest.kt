/*
 * First checks that RecapApp has enqueued the unique REMOVE_OLD_CONTENT_WORK. It then runs
 * RemoveOldContentWorker once through WorkManager over two recordings, with the storage-months
 * setting at 2. awaitIdling collects flows on a background dispatcher while pumping the main
 * looper, which Robolectric only runs when told, so waiting on WorkManager does not stall.
 */
package ai.transcription.recorder.voice.summarize.global

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AndroidRecording

/** The app schedules the worker; run through WorkManager and the app's worker factory, it deletes
 * the recordings older than the storage-months setting and keeps the newer ones. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["unnamed.workertest"]) // own sandbox: WorkManager keeps the first app it meets
class RemoveOldContentWorkerTest {

    @Test
    fun deletesRecordingsOlderThanTheStorageMonths() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as RecapApp
        val workManager = WorkManager.getInstance(app)
        // Waits until the app's unique work exists; if the flow never emits a non-empty list, the
        // 10 s timeout fails the test.
        awaitIdling { workManager.getWorkInfosForUniqueWorkFlow(RecapApp.REMOVE_OLD_CONTENT_WORK).first { it.isNotEmpty() } }
        // Milliseconds per day. Two months is at most 62 days, so the cutoff lies between 20 and
        // 100 days back: the 100-day-old recording must go and the 20-day-old one stay.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val old = now - 100 * day
        val recent = now - 20 * day
        for (created in listOf(old, recent)) {
            // created also serves as the lookup key for recapDao.get below, and the titles differ
            // by it.
            app.recapDao.insert(AndroidRecording(created = created, title = "r$created", fileLocation = "", fileName = "",
                fileSize = 1, quality = 1, duration = 1, language = "en"))
        }
        // join waits until the setting is written before the worker can read it.
        app.dataStoreManager.setInt(app.dataStoreManager.storageMonthsKey, 2).join()

        val request = OneTimeWorkRequest.Builder(RemoveOldContentWorker::class.java).build()
        workManager.enqueue(request)
        // isFinished also holds for FAILED and CANCELLED, so the state assertion tells success
        // apart.
        val info = awaitIdling { workManager.getWorkInfoByIdFlow(request.id).first { it?.state?.isFinished == true } }
        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
        assertNull(app.recapDao.get(old))
        assertNotNull(app.recapDao.get(recent))
    }

    /** Waits for [block] off the main thread while running what WorkManager posts to the main looper. */
    private fun <T> awaitIdling(block: suspend () -> T): T {
        // The block runs on Dispatchers.Default under a 10 s timeout. Meanwhile the loop drains
        // the main looper every 10 ms so work posted there can go on. A timeout completes result
        // with the exception, which await rethrows.
        val result = CoroutineScope(Dispatchers.Default).async { withTimeout(10_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }
}
