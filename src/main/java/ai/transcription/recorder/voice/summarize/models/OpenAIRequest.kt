/*
 * Describes a chat request as serializable data: the target model, the message history and the
 * sampling and output settings.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import unnamed.ChatMessage

/**
 * Only model, messages and user must be given; the rest default, for example 4096 max tokens,
 * temperature 0.75, topP 1.0 and a single choice.
 */
@Serializable
@Keep
data class OpenAIRequest(
    val model: String,
    val messages: List<ChatMessage>,
    val suffix: String? = null,
    val maxTokens: Int = 4096,
    val temperature: Double = 0.75,
    val topP: Double = 1.0,
    val n: Int = 1,
    val stream: Boolean = false,
    val logprobs: Int? = null,
    val echo: Boolean = false,
    val stop: List<String>? = null,
    val presencePenalty: Double = 0.0,
    val frequencyPenalty: Double = 0.0,
    val bestOf: Int = 1,
    val logitBias: Map<String, Int>? = null,
    val user: String
)
