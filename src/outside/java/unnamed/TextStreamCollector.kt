package unnamed

suspend fun TextStreamCollector(
    response: HttpResponse,
    mode: RequestBodyContainer,
) {
    when (mode) {
        RequestBodyContainer.NONE -> {
            return
        }
        else -> {}
    }
    if (response.call.attributes.contains(skipKey)) {
        return
    }
    val messageImageOwner = response.call.attributes[ownerKey]
    val sb = StringBuilder()
    try {
        modelUsage(sb, response.contentType(), response.body)
    } catch (cause: Throwable) {
        // A body that cannot be read is still logged with whatever was collected.
    } finally {
        // Runs even when reading fails, so the owner always gets the trimmed text and is
        // completed.
        messageImageOwner.logBody(sb.toString().trim())
        messageImageOwner.complete()
    }
}
