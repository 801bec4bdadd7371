/*
 * Models one question-and-answer turn, turns it into chat-completion messages, and converts whole
 * conversations to and from a JSON array. Decoding never throws: blank input and parse failures
 * both give an empty list.
 */
package unnamed

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** One exchange of the chat about a recording: the user's [question] and the [answer] (null while pending). */
@Serializable
@Keep
data class ChatItem(
    val id: Long = System.currentTimeMillis(),
    val question: String,
    val answer: Answer? = null
) {
    @Serializable
    @Keep
    data class Answer(val text: String? = null, val isError: Boolean = false)

    /** The conversation as OpenAI-style messages (answered turns only). */
    fun toMessages(): List<ChatMessage> = buildList {
        add(ChatMessage("user", question))
        /**
         * An assistant turn is added only for a non-error, non-blank answer. So a pending item, a
         * failed one, or Answer("", false) yields just the user message.
         */
        answer?.text?.takeIf { !answer.isError && it.isNotBlank() }?.let { add(ChatMessage("assistant", it)) }
    }

    companion object {
        /**
         * Unknown keys are ignored, so stored JSON with extra fields still decodes.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /** Encodes a conversation for the recording's `chatConversation` column. */
        fun encode(items: List<ChatItem>): String = json.encodeToString(ListSerializer(serializer()), items)

        /** Decodes a stored conversation; a malformed value gives an empty list. */
        fun decode(text: String?): List<ChatItem> =
            if (text.isNullOrBlank()) emptyList()
            else runCatching { json.decodeFromString(ListSerializer(serializer()), text) }
                .onFailure { AppLogger.e(it, "chat conversation unreadable") }
                .getOrDefault(emptyList())
    }
}

/** The send button's input: (text typed, sending now, maximum characters). */
typealias SendButtonState = Triple<String, Boolean, Int>
