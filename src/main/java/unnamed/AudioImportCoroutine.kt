/*
 * Turns a picked audio file and its probed media information into a stored, imported, favorite
 * recording. It checks length, duration, bit rate and language first; if any of them is zero or
 * empty, it reports the data and sets an error status instead. On success it shows SUCCESS for one
 * second, returns to IDLE, resets the view model and logs an analytics event with the language and
 * file size.
 */
package unnamed

import com.arthenica.ffmpegkit.MediaInformation
import java.io.File
import java.util.Locale

import kotlinx.coroutines.delay

internal suspend fun audioImportCoroutine(
        createdAt: Long,
        size: Long,
        metadata: MediaInformation,
        viewModel: RecapViewModel,
        file: File
    ) {
        val status = viewModel.importStatus
        // A missing or non-numeric bit_rate becomes 0, which later rejects the import.
        val bitRate = metadata.getProperty("bit_rate")?.toIntOrNull() ?: 0
        // A failure while reading the length is logged and treated as 0, so it also ends in the
        // error branch.
        val length = runCatching { file.length() }
            .onFailure { ViewFinder.logThrowable(2, null, it) }
            .getOrDefault(0L)
        // The title is the picked name without its last extension, so "talk.v2.mp3" becomes
        // "talk.v2" and a name with no dot stays whole; with no name, a label holding the
        // formatted creation time is used.
        val eventName =
            viewModel.fileName.value?.let { filename ->
                filename.substringBeforeLast(".", filename)
            } ?: "Imported audio file, ${
                AppUtils.formatTimeDefault(createdAt, viewModel.context, true, 4)
            }"

        val path = file.path
        val name = file.name
        val tags = viewModel.selectedOption.value
        val language = viewModel.language.value?.toLanguageTag() ?: ""

        val recording =
            AndroidRecording(
                created = createdAt,
                title = eventName,
                fileLocation = path,
                fileName = name,
                duration = size,
                quality = bitRate,
                isImported = true,
                fileSize = length,
                language = language,
                numberOfSpeakers = tags,
                isFavorite = true,
            )

        if (length == 0L || size == 0L || bitRate == 0 || recording.language.isEmpty()) {
            AppLogger.recordException(Throwable("AudioImportError"), "Info=$metadata\n\nRecording=$recording")
            viewModel.setStatus(ImportStatus.ERROR)
            return
        }

        val id = viewModel.language.value?.getDisplayLanguage(Locale.ENGLISH) ?: "?"
        viewModel.repository
            .insert(recording)

        // The status is set after the insert returns, so SUCCESS is only shown once the row is
        // stored.
        status.value = ImportStatus.SUCCESS
        delay(1000L)
        status.value = ImportStatus.IDLE

        viewModel.reset()
        val fileSize = recording.fileSize
        val mainBottomAppForm = formatMegabytes(fileSize)
        AnalyticsHolder.log(
            AudioImportedEvent(
                id,
                fileSize,
            ),
        )
    }
