/*
 * Serializable transcription result with credits used, its created value, a language and a list of
 * segments.
 */
package unnamed

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class TranscriptionWithSpeakers(
    val creditsUsed: Long,
    val created: Long,
    val segments: List<Segment>,
    val language: String
)
