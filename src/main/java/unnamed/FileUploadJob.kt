/*
 * Starts an audio import by building a callback and an import block from the job's fields, then
 * handing both to CoreHelpers.runAudioImport.
 */
package unnamed

import com.arthenica.ffmpegkit.MediaInformation
import java.io.File
import kotlinx.coroutines.CoroutineScope

class FileUploadJob(
    val startOffset: Long,
    val endOffset: Long,
    val progressListener: MediaInformation,
    val viewModel: RecapViewModel,
    val file: File,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val feedbackUpdater = AudioImporter(viewModel, 5)
        // The same viewModel goes to both the callback and the import block.
        val coroutine = AudioImportCoroutine(startOffset, endOffset, progressListener, viewModel, file)

        CoreHelpers.runAudioImport(callback = feedbackUpdater, block = coroutine)
    }
}
