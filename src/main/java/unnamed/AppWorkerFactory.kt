/*
 * Builds RemoveOldContentWorker with the component's preferences store and DAO. It returns null
 * for every other worker class, so WorkManager falls back to its default construction.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.RemoveOldContentWorker
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Creates the workers that take bindings of the injection graph (Hilt's HiltWorkerFactory);
 * returns null for the others, so WorkManager builds them itself.
 */
class AppWorkerFactory(private val component: ApplicationComponentImpl) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // Matched by fully qualified class name; each get() returns the component's single, lazily
        // created instance.
        RemoveOldContentWorker::class.java.name ->
            RemoveOldContentWorker(appContext, workerParameters, component.e.get(), component.d.get())
        else -> null
    }
}
