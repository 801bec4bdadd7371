package unnamed

import kotlinx.serialization.Serializable

/** One recognised word of a transcript [Segment], with its times in milliseconds. */
@Serializable
data class Word(
    val word: String,
    val startMs: Long,
    val endMs: Long,
)
