/*
 * Sends a DELETE request to object/user_files through the session's storage client. The JSON body
 * has a prefixes array that holds only the given folder.
 */
package unnamed

suspend fun fetchUserFiles(session: SessionKey, folder: String) {
    // The cast throws ClassCastException if the holder for this session is not a ClientHolder.
    val client = (getClientHolder(session) as ClientHolder).uploader.storage.client
    val fields = LinkedHashMap<String, JsonNode>()
    val prefixes = ArrayList<JsonPrimitiveNode>()
    for (path in listOf(folder)) {
        prefixes.add(JsonNodes.primitive(path))
    }
    // Example: folder "docs/" gives the body {"prefixes":["docs/"]}.
    fields["prefixes"] = JsonArrayNode(prefixes)
    val body = JsonObjectNode(fields)
    client.request("object/user_files", JsonBodyRequest(RequestMethods.DELETE, body, 2))
}
