/*
 * Sends a transcript and its instructions to the summarize function through the shared Supabase
 * client and decodes the JSON answer. All request fields except the transcript default to empty
 * strings, so a caller may set only the transcript. Every failure other than cancellation is
 * logged and reported as null, so callers must check both for a null result and for the error
 * field.
 */
package unnamed

import io.github.jan.supabase.functions.functions
import io.ktor.client.call.body
import io.ktor.http.Headers
import kotlinx.serialization.Serializable

/** A request to summarise (or rework) a transcript: the text, the current summary and the instructions. */
@Serializable
data class SummaryRequest(
    val transcript: String,
    val markdown: String = "",
    val frameworkInstruction: String = "",
    val customInstructions: String = "",
    val correctTo: String = "",
    val language: String = "",
    val correctorUserId: String = "",
    val recordingId: String = "",
)

/** The summary service's answer; [error] is set when it failed. */
@Serializable
data class SummaryResponse(
    val summary: String? = null,
    val error: String? = null,
)

/** The summary service: the Supabase function `summarize`. */
class SummaryApi {
    /** The service's answer, or null when the call failed. */
    suspend fun summarize(request: SummaryRequest): SummaryResponse? = try {
        // The body is declared as JSON, matching the serializable request.
        val headers = Headers.build { append("Content-Type", "application/json") }
        SupabaseUserManager.supabaseClient.functions
            .invoke("summarize", request, headers = headers)
            .body<SummaryResponse>()
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown so that the calling coroutine still stops; without this it
        // would be caught below and turned into null.
        throw e
    } catch (e: Exception) {
        AppLogger.e(e, "Summary request failed")
        null
    }

    companion object {
        /**
         * A single shared instance, since the class holds no state of its own.
         */
        val instance = SummaryApi()
    }
}
