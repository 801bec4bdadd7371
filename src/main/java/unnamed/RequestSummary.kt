package unnamed

/**
 * Runs a [SummaryRequest] for the given title, text and keywords on the dispatcher held by
 * [DispatcherHolder].
 *
 * @return The result of the request, which can be of any type.
 */
suspend fun requestSummary(title: String?, text: String?, keywords: List<String>?): Any? {
    // The request takes text, keywords, then title, unlike this function's parameter order.
    return CoreHelpers.withDispatcher(DispatcherHolder.instance) {
        SummaryApi.instance.summarize(
            SummaryRequest(
                transcript = text.orEmpty(),
                frameworkInstruction = title?.let { "Title: $it" }.orEmpty(),
                customInstructions = keywords?.takeIf { it.isNotEmpty() }?.let { "Keywords: " + it.joinToString(", ") }.orEmpty(),
            )
        )
    }
}
