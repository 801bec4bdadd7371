/*
 * Connects the import steps to coroutines and error handlers. AudioImportCoroutine passes its
 * captured file data on to audioImportCoroutine. AudioImporter turns a failure at any step into a
 * log entry and the ERROR import status.
 */
package unnamed

import com.arthenica.ffmpegkit.MediaInformation
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Stores an imported, transcoded file as a recording (see [audioImportCoroutine]). */
class AudioImportCoroutine(
    private val createdAt: Long,
    private val size: Long,
    private val metadata: MediaInformation,
    private val viewModel: RecapViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the captured values are passed on in their declared order.
     */
    override suspend fun invoke(scope: CoroutineScope) = audioImportCoroutine(createdAt, size, metadata, viewModel, file)
}

/** Reports a failed import: logs it and shows the error state. [kind] tells which step failed. */
class AudioImporter(private val viewModel: RecapViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Audio import failed (step $kind)")
        viewModel.exportStatus.value = ImportStatus.ERROR
    }
}
