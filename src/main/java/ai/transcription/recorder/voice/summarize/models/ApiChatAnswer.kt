/*
 * Models a serializable chat reply whose answer sits either in the first choice's message or in a
 * top-level text field; getAnswer reads the choice first, then the text.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

import unnamed.ChatMessage

@Serializable
@Keep
data class ApiChatAnswer(
    val text: String? = null,
    val choices: List<Choice>? = null,
    val created: Long? = null,
    val id: String? = null,
    val model: String? = null,
    val objectX: String? = null,
    val usage: Usage? = null
) {

    // Falls back to the plain text when the first choice has no message content; blank answers become null.
    fun getAnswer(): String? {
        val content = choices?.firstOrNull()?.message?.content ?: text
        // Choice content of "  hi " returns "hi", while whitespace-only choice content returns
        // null without falling back to text.
        return if (content == null || content.isBlank()) null else content.trim()
    }

    @Serializable
    @Keep
    data class Choice(
        val finishReason: String? = null,
        val index: Int? = null,
        val logprobs: String? = null,
        val message: ChatMessage? = null
    )

    /**
     * Token counts; any field missing from the payload stays null.
     */
    @Serializable
    @Keep
    data class Usage(
        val completionTokens: Int? = null,
        val promptTokens: Int? = null,
        val totalTokens: Int? = null
    )
}
