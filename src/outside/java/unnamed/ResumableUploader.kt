/*
 * Checks, downloads and uploads files through a storage client's api. fileExists and upload submit
 * requests, and download fetches. Both download and upload first let a caller-supplied block fill
 * in their options before the request is built. upload derives a path from the key and returns the
 * Id and Key fields of the JSON reply together with that path.
 */
package unnamed

import io.ktor.client.call.body
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class ResumableUploader(
    private val storage: ClientHolder,
    options: StorageSettings,
) {
    init {
        // Resolves the resumable upload endpoint and settings; the results are not kept
        val plugin = storage.plugin
        (plugin as StoragePluginImpl).config
        UrlResolver.resolve(PluginAccess.owner(plugin) as ClientHolder, "upload/resumable")
        (PluginAccess.owner(plugin) as ClientHolder).settings.transport
    }

    suspend fun fileExists(path: String): Boolean {
        try {
            storage.api.submit("object/user_files/$path", RequestBlock(8))
            return true
        } catch (e: StorageRequestException) {
            // A missing or refused status counts as the file being absent. Any other failure
            // propagates to the caller.
            if (!listOf(StatusCode.missing.value, StatusCode.refused.value).contains(e.statusCode)) {
                throw e
            }
            return false
        }
    }

    suspend fun download(path: String, block: RequestBlock): ByteArray {
        val params = DownloadOptions()
        block.invoke(params)
        val response = storage.api.fetch("", DownloadRequestBlock(this, path, params))
        return response.body<ByteArray>()
    }

    suspend fun upload(
        method: UploadMethod,
        key: String,
        body: UploadBody,
        optionsBlock: UploadOptionsBlock,
    ): UploadResponse {
        val trimmed = StringCuts.cutAtChar('/', key, key)
        val path = StringCuts.cutAtText(trimmed, "?", trimmed)
        val options = UploadOptionBuilder(storage.serializer)
        optionsBlock.invoke(options)
        val response = storage.api.submit(key, UploadRequestBlock(method, this, path, body, options))
        val json = response.body<JsonObject>()
        // If the JSON reply lacks Key or Id, an IllegalStateException is thrown and no partial
        // response is returned.
        val responseKey = json["Key"]?.jsonPrimitive?.content
            ?: throw IllegalStateException("Expected a key in a upload response")
        val responseId = json["Id"]?.jsonPrimitive?.content
            ?: throw IllegalStateException("Expected an id in a upload response")
        return UploadResponse(responseId, path, responseKey)
    }
}
