package unnamed

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** One moderation verdict: [flagged] plus the per-category flags and scores. */
@Serializable
@Keep
data class ModerationResult(
    val flagged: Boolean = false,
    val categories: Map<String, Boolean>? = null,
    val categoryScores: Map<String, Double>? = null
) {
    /** The names of the categories that were flagged, comma-separated. */
    fun flaggedCategories(): String =
        categories.orEmpty().filterValues { it }.keys.joinToString(", ")
}
