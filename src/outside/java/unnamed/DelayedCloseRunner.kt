/*
 * Writes the source's content into the sink, then closes the sink.
 */
package unnamed

class DelayedCloseRunner(
    val source: ContentSource,
    val sink: ContentSink
) {
    suspend fun run() {
        (source as ContentSourceImpl).writeTo(sink)
        sink.close()
    }
}
