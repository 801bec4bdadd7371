/*
 * Models a serializable completion response whose nested Choice and Usage records hang off the top
 * level, and whose answer property reduces it to one trimmed string.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QuestionAnswer(
    val text: String? = null,
    val choices: List<Choice>? = null,
    val created: Long? = null,
    val id: String? = null,
    val model: String? = null,
    val objectX: String? = null,
    val usage: Usage? = null
) {

    // Text of the first choice, falling back to the top-level text; null when blank.
    val answer: String?
        get() {
            // A blank but non-null first-choice text does not fall back, so choices=[Choice(text="
            // ")] with text="hi" yields null.
            val t = (choices?.firstOrNull()?.text ?: text)
            return if (t.isNullOrBlank()) {
                null
            } else {
                // Trimming runs only after the blank check, so "  yes " returns "yes".
                t.trim()
            }
        }

    @Serializable
    @Keep
    data class Choice(
        val finishReason: String? = null,
        val index: Int? = null,
        val logprobs: String? = null,
        val text: String? = null
    )

    @Serializable
    @Keep
    data class Usage(
        val completionTokens: Int? = null,
        val promptTokens: Int? = null,
        val totalTokens: Int? = null
    )
}
