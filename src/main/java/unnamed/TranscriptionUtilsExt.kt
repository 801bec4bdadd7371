/*
 * Adds helpers to TranscriptionUtils for logging, the app's version name, values in the private
 * transcription_utils preferences, and transcripts kept as JSON files under files/transcriptions.
 * saveTranscriptionDocument writes a TranscriptionDocument and returns the absolute path that
 * fetchTranscriptionStatus later decodes. fetchTranscriptionJob decodes a speaker transcript from
 * a given path. Everything goes through AppContextHolder.context, and the readers run on the IO
 * dispatcher and return null instead of throwing.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped, so files with extra fields still decode.
 */
private val documentJson = Json { ignoreUnknownKeys = true }

private const val STORE = "transcription_utils"

fun TranscriptionUtils.log(message: String) = AppLogger.tag("TranscriptionUtils").debug(message)

/** [mask] is the decompiled default-argument mask and carries no meaning. */
fun TranscriptionUtils.logError(mask: Int, message: String?, error: Throwable?) = AppLogger.e(error, message)

fun TranscriptionUtils.logException(message: String, error: Throwable) = AppLogger.exception(error, message)

/** The app's version name, sent with each job. */
fun TranscriptionUtils.clientVersion(): String {
    val context = AppContextHolder.context
    return try {
        // An unknown package or a null versionName both give an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun TranscriptionUtils.loadStoredValue(key: String): String? =
    AppContextHolder.context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, null)

fun TranscriptionUtils.clearStoredValue(key: String): Boolean =
    AppContextHolder.context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().remove(key).commit()

private fun transcriptionsDir(): File = File(AppContextHolder.context.filesDir, "transcriptions").apply { mkdirs() }

/** Writes [document] to `transcriptions/transcription_<created>.json`; its path, or null when writing failed. */
fun TranscriptionUtils.saveTranscriptionDocument(document: TranscriptionDocument): String? = try {
    // The name uses only created, so two documents with the same value share one file and the
    // later write replaces the earlier.
    val file = File(transcriptionsDir(), "transcription_${document.created}.json")
    file.writeText(documentJson.encodeToString(TranscriptionDocument.serializer(), document))
    file.absolutePath
} catch (e: Exception) {
    AppLogger.e(e, "Could not save the transcription document")
    null
}

/** The transcript saved at [location] by [saveTranscriptionDocument], or null when it cannot be read. */
suspend fun TranscriptionUtils.fetchTranscriptionStatus(location: String): TranscriptionDocument? =
    withContext(Dispatchers.IO) {
        try {
            // An absolute path is used as is and anything else is resolved inside transcriptions,
            // so a stored path and a bare file name both work.
            val file = File(location).takeIf { it.isAbsolute } ?: File(transcriptionsDir(), location)
            if (!file.exists()) null
            else documentJson.decodeFromString(TranscriptionDocument.serializer(), file.readText())
        } catch (e: Exception) {
            AppLogger.e(e, "Could not read the transcription at $location")
            null
        }
    }

/** A speaker transcript stored as JSON at [location], or null when it cannot be read. */
suspend fun TranscriptionUtils.fetchTranscriptionJob(location: String): TranscriptionWithSpeakers? =
    withContext(Dispatchers.IO) {
        try {
            val file = File(location)
            if (!file.exists()) null
            else documentJson.decodeFromString(TranscriptionWithSpeakers.serializer(), file.readText())
        } catch (e: Exception) {
            AppLogger.e(e, "Could not read the transcription at $location")
            null
        }
    }
