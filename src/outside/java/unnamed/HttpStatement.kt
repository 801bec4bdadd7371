package unnamed

import unnamed.HttpClient
import io.ktor.client.call.save
import unnamed.HttpRequestBuilder
import unnamed.HttpResponse
import io.ktor.utils.io.cancel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * A class that represents the statement of an HTTP call: [HttpRequestBuilder] + method + url.
 */
class HttpStatement internal constructor(private val requestBuilder: HttpRequestBuilder, private val client: HttpClient) {
    /**
     * Completes the response's job, cancels its content and waits until the job has finished.
     */
    public suspend fun consumeBody(response: HttpResponse) {
        val job = response.coroutineContext[Job]!! as CompletableJob
        // Completing, rather than cancelling, lets the job finish normally once its children are
        // done.
        job.complete()
        try {
            // Failures while cancelling the body are ignored, so that join still runs.
            response.content.cancel()
        } catch (ignored: Throwable) {
        }
        // Waits until the response's job and its children have finished.
        job.join()
    }

    /**
     * Executes the HTTP request, saves the whole call and returns the saved [HttpResponse].
     * The original response is cleaned up before returning.
     */
    public suspend fun execute(): HttpResponse {
        try {
            val rq = HttpRequestBuilder()
            rq.takeFrom(requestBuilder)
            val call = client.execute(rq)
            // Saving buffers the body, so the returned response stays readable after the original
            // is consumed below.
            val savedCall = call.save()

            val response = savedCall.response
            consumeBody(call.response)
            return response
        } catch (cause: CancellationException) {
            // Callers see the underlying cause rather than the cancellation wrapper.
            throw cause.unwrapCancellationException()
        }
    }

    /**
     * Executes the HTTP request without saving its body and returns an [HttpResponse] that can later be
     * read in a streaming manner or ignored. The caller has to pass it to [consumeBody] when done.
     */
    public suspend fun executeUnsafe(): HttpResponse {
        try {
            val rq = HttpRequestBuilder()
            rq.takeFrom(requestBuilder)
            // This attribute keeps the body from being saved, so the response streams and the
            // caller must release it with consumeBody.
            rq.attributes.put(SkipSaveBodyAttribute, Unit)
            val call = client.execute(rq)
            return call.response
        } catch (cause: CancellationException) {
            throw cause.unwrapCancellationException()
        }
    }

    /**
     * Returns the [HttpStatement] as a String.
     */
    override fun toString(): String = "HttpStatement[${requestBuilder.url}]"
}
