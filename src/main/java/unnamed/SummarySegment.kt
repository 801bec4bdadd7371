package unnamed

import kotlinx.serialization.Serializable

/** One titled section of a recording's summary. */
@Serializable
data class SummarySegment(
    @JvmField val id: String = "",
    @JvmField val title: String? = null,
    @JvmField val text: String? = null,
)
