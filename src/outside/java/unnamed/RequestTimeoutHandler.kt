/*
 * Waits timeoutMillis, then cancels the request job with a CancellationException whose message and
 * cause come from a RequestTimeoutException built from the request URL and the configured timeout.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class RequestTimeoutHandler(
    val timeoutMillis: Long, val requestData: OutgoingRequest, val job: RequestJob
) {
    suspend operator fun invoke() {
        delay(timeoutMillis)

        val url = requestData.url
        val urlString = url.buildString()

        val timeoutAttributes = requestData.attributes.getOrNull(TIMEOUT_ATTRIBUTES)
        // If the timeout attributes or the config entry are absent, the timeout value in the
        // exception is null.
        val timeoutConfig = timeoutAttributes?.get(TimeoutConfig.TIMEOUT_CONFIG) as TimeoutSettings?
        val timeoutException = RequestTimeoutException(urlString, timeoutConfig?.millis, null)

        if (LOGGER.isTraceEnabled) {
            LOGGER.trace("Request timeout: $url")
        }
        val message = timeoutException.message!!
        job.cancel(CancellationException(message, timeoutException))
    }

}
