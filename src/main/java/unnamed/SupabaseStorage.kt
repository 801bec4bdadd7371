/*
 * Wraps storage calls on one bucket as extensions of the Supabase client. It also adds
 * safeApiCall, which turns any failure other than cancellation into a logged null. The download
 * call decodes the stored transcription JSON with a lenient parser. These calls throw on failure,
 * so wrapping them in safeApiCall yields null instead.
 */
package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.FileUploadResponse
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.Json

/** The storage bucket that holds each user's audio and transcripts, as `<userId>/<created>/…`. */
const val USER_FILES_BUCKET = "user_files"

/**
 * Unknown keys are skipped, and a null or unknown value for a field that has a default takes that
 * default, so extra fields in stored files do not break decoding.
 */
private val lenientJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/**
 * upsert replaces a file already at the path instead of failing.
 */
suspend fun SupabaseClient.uploadFile(path: String, bytes: ByteArray): FileUploadResponse =
    storage.from(USER_FILES_BUCKET).upload(path, bytes) { upsert = true }

suspend fun SupabaseClient.fileExists(path: String): Boolean = storage.from(USER_FILES_BUCKET).exists(path)

/** The `transcription.json` a finished job stored at [path]. */
suspend fun SupabaseClient.downloadTranscription(path: String): TranscriptionOutput =
    lenientJson.decodeFromString(
        TranscriptionOutput.serializer(),
        storage.from(USER_FILES_BUCKET).downloadAuthenticated(path).decodeToString(),
    )

suspend fun SupabaseClient.deleteFile(path: String) = storage.from(USER_FILES_BUCKET).delete(path)

/** Runs [block]; a failure is logged (with [errorMessage] when given) and gives null. */
suspend fun <T> safeApiCall(errorMessage: String? = null, block: suspend () -> T): T? = try {
    block()
} catch (e: kotlinx.coroutines.CancellationException) {
    // This catch must come before the Throwable catch: CancellationException is itself a Throwable
    // and would otherwise be swallowed.
    throw e
} catch (e: Throwable) {
    // Catches Throwable, so errors as well as exceptions become null.
    AppLogger.e(e, errorMessage ?: "Supabase call failed: ${e.message}")
    null
}
