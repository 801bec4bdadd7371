/*
 * Sends chat-completion and moderation requests as JSON over HTTP and decodes the replies with one
 * shared Json configuration. Both suspend entry points move to the IO dispatcher and call the
 * blocking post helper. That helper reads the base URL afresh on each call, so a changed system
 * property takes effect on the next request. check builds on moderate, and ask builds on complete.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.models.ApiChatAnswer
import ai.transcription.recorder.voice.summarize.models.ContentCheck
import ai.transcription.recorder.voice.summarize.models.ContentModeration
import ai.transcription.recorder.voice.summarize.models.ModerationResponse
import ai.transcription.recorder.voice.summarize.models.OpenAIRequest
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The chat and moderation client: OpenAI-style `POST {base}/v1/chat/completions` and
 * `POST {base}/v1/moderations`. The base URL is the system property `chat.url`.
 */
object ChatApi {
    const val MODEL = "gpt-4o-mini"
    private const val DEFAULT_URL = "http://127.0.0.1:8089"
    private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
        namingStrategy = JsonNamingStrategy.SnakeCase
    }

    /**
     * Built once, on first use, and shared by every request.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    val baseUrl: String
        get() = (System.getProperty("chat.url") ?: DEFAULT_URL).trimEnd('/')

    private fun post(path: String, body: String): String {
        val request = Request.Builder()
            .url(baseUrl + path)
            .post(body.toRequestBody(JSON_TYPE))
            .build()
        // execute blocks, which is why callers switch to Dispatchers.IO first. use closes the
        // response even when the status check throws. The body is read before that check, so the
        // error for a non-2xx reply carries the server's text.
        client.newCall(request).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} on $path: $text")
            return text
        }
    }

    /** Sends the conversation and returns the parsed answer. */
    suspend fun complete(request: OpenAIRequest): ApiChatAnswer = withContext(Dispatchers.IO) {
        val body = json.encodeToString(OpenAIRequest.serializer(), request)
        json.decodeFromString(ApiChatAnswer.serializer(), post("/v1/chat/completions", body))
    }

    /** Asks [messages] for [user] and returns the answer text, or null when empty. */
    suspend fun ask(messages: List<ChatMessage>, user: String): String? =
        complete(OpenAIRequest(model = MODEL, messages = messages, user = user)).getAnswer()

    /** Checks [text] with the moderation endpoint. */
    suspend fun moderate(text: String): ModerationResponse = withContext(Dispatchers.IO) {
        val body = json.encodeToString(ContentModeration.serializer(), ContentModeration(text))
        json.decodeFromString(ModerationResponse.serializer(), post("/v1/moderations", body))
    }

    /** Moderation folded to the app's allow/deny shape. */
    suspend fun check(text: String): ContentCheck {
        // Null results and null entries are skipped, and only flagged results count. With none
        // flagged, the joined string is empty and becomes null, so an allowed check carries no
        // category text.
        val flagged = moderate(text).results.orEmpty().filterNotNull().filter { it.flagged }
        return ContentCheck(
            isAllowed = flagged.isEmpty(),
            disAllowedCategories = flagged.joinToString(", ") { it.flaggedCategories() }.ifEmpty { null }
        )
    }
}
