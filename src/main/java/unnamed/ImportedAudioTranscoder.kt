/*
 * Imports an audio file from a content Uri in these steps: copy it into a "recordings" folder
 * under the app's external files directory, read its media info, reject it if it runs longer than
 * the import limit, and transcode it with FFmpegKit to 16 kHz mono AAC in an m4a file. After the
 * copy, each return path deletes the temporary original. The result carries the transcoded file
 * only on success, the media info once it was read, and the seed in every case. The FFmpeg session
 * is stored on the view model, and progress statistics go there with the source length.
 */
package unnamed

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.StatisticsCallback
import java.io.File
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ImportedAudioTranscoder(
    private val viewModel: RecapViewModel,
    private val lengthLimitSeed: Long,
    private val uri: Uri,
    private val scope: CoroutineScope,
) {
    suspend fun run(): ImportResult {
        val outputDir = File(viewModel.context.getExternalFilesDir(null), "recordings").also { it.mkdirs() }

        val tempOriginal = File(outputDir, "recapai_temp_$lengthLimitSeed")
        // The view model gets the temp copy as exportFile before any bytes are written, and keeps
        // that reference even after later steps delete the file.
        viewModel.exportFile = tempOriginal

        // If the resolver returns null, the copy is skipped without error and the run goes on with
        // whatever tempOriginal holds.
        viewModel.context.contentResolver.openInputStream(uri)?.use { input ->
            tempOriginal.outputStream().use { output ->
                val buf = ByteArray(4096)
                var n: Int
                // Copies in 4 KB chunks until read returns -1; n is each chunk's byte count, which
                // may be smaller than the buffer.
                while (input.read(buf).also { n = it } != -1) {
                    output.write(buf, 0, n)
                }
            }
        }

        val path = tempOriginal.path
        val mediaInfo = withContext(Dispatchers.IO) {
            MediaInfo.read(path)
        } ?: run {
            tempOriginal.delete()
            return ImportResult(null, null, lengthLimitSeed)
        }

        val originalLength = mediaInfo.lengthMs
        // A limit of 60 minutes gives 3,600,000 ms, and a file of exactly that length passes,
        // since the check below is strictly greater.
        val maxMl = Delayer.maxImportMinutes().toDuration(DurationUnit.MINUTES).inWholeMilliseconds

        if (originalLength > maxMl) {
            tempOriginal.delete()
            return ImportResult(null, mediaInfo, lengthLimitSeed)
        }

        // Transcode to mono AAC in an m4a container
        val transcodedFile = File(outputDir, "recapai_imported_audio_file_${lengthLimitSeed}.m4a")
        val params = arrayOf(
            "-y", "-i", tempOriginal.absolutePath,
            "-vn",                    // drop any video stream
            "-c:a", "aac",
            "-ar", "16000",          // 16 kHz sample rate
            "-b:a", "96k",           // 96 kbps
            "-ac", "1",              // mono
            transcodedFile.absolutePath
        )
        val lengthMs = mediaInfo.lengthMs
        // Suspends until the completion callback resumes with the finished session; no
        // cancellation handler is registered here.
        val session = suspendCancellableCoroutine<FFmpegSession> { continuation ->
            viewModel.currentSession = FFmpegKit.executeWithArgumentsAsync(
                params,
                FFmpegSessionCompleteCallback { completed -> continuation.resume(completed) },
                null,
                StatisticsCallback { statistics -> viewModel.onTranscodeProgress(statistics, lengthMs) }
            )
        }

        // A return code of 0 is FFmpeg's success value, and only then is the transcoded file
        // returned.
        return if (session.returnCode.value == 0) {
            tempOriginal.delete()
            ImportResult(transcodedFile, mediaInfo, lengthLimitSeed)
        } else {
            // Keeps logs at warning severity or worse, since smaller level values are more severe
            // on FFmpeg's log scale.
            val warnings = session.logs.filter { log ->
                log.level.value <= Level.AV_LOG_WARNING.value
            }
            val validWarnings = warnings.joinToString("\n") { log -> log.message }
            // The size string is read as bytes and divided by 1,000,000, so "2500000" logs as 2.5,
            // and an unparsable size logs as null.
            val size = mediaInfo.info.size.toDoubleOrNull()?.div(1000000)
            AppLogger.error(
                Throwable("ErrorTransCoding"),
                "Could not transcode imported file (${size} MB): ${viewModel.uiState.value}\nwarnings:$validWarnings\ninfo=$mediaInfo\nstack trace: ${session.failStackTrace}"
            )
            tempOriginal.delete()
            ImportResult(null, mediaInfo, lengthLimitSeed)
        }
    }
}
