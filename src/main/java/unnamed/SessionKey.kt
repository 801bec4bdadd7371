/*
 * Shortcuts over the Supabase storage API: a client's Storage, the users' files bucket named by
 * USER_FILES_BUCKET, and downloads made as the signed-in user. It also holds the Json settings
 * used to decode stored files such as TranscriptionOutput.
 */
package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.BucketApi
import io.github.jan.supabase.storage.DownloadOptionBuilder
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.Json

/** A transcription result file as stored in the bucket. */
typealias SerializedData = TranscriptionOutput

fun storageOf(client: SupabaseClient): Storage = client.storage

/** The bucket that holds the users' files. */
fun Storage.bucket(): BucketApi = from(USER_FILES_BUCKET)

/** Downloads [path] as the signed-in user. */
suspend fun BucketApi.download(path: String, options: DownloadOptionBuilder.() -> Unit = {}): ByteArray =
    downloadAuthenticated(path, options)

/** The JSON settings for files the app reads: unknown keys are ignored. */
val appJson = Json { ignoreUnknownKeys = true }
