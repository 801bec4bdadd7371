/*
 * Downloads the object at path from the storage bucket of the Supabase client and decodes its
 * UTF-8 text into SerializedData with appJson; failures propagate.
 */
package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.Storage

class LoadSerializedData(
    private val sessionKey: SupabaseClient,
    private val path: String,
) : suspend () -> SerializedData {

    override suspend fun invoke(): SerializedData {
        val bucket = storageOf(sessionKey).bucket()
        val bytes = bucket.download(path) { }
        return appJson.decodeFromString(SerializedData.serializer(), String(bytes, Charsets.UTF_8))
    }
}
