package unnamed

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** One chat-completions message: role is "system", "user" or "assistant". */
@Serializable
@Keep
data class ChatMessage(
    val role: String = "user",
    val content: String? = null
)
