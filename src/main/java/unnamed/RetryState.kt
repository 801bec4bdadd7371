/*
 * Models the retry banner states as a sealed hierarchy. Only Idle is nested; the other states are
 * top-level subclasses. UiState supplies factory names so callers can write UiState.Idle and
 * UiState.Loading. The typealiases give UiMode and UiState other names.
 */
package unnamed

/** State of the summary/bullet-point retry on the transcript screen (its banner and tabs follow it). */
sealed class RetryState {
    /** Nothing is being retried. */
    data object Idle : RetryState()
}

/** A retry request is on its way. */
data object ProcessingState : RetryState()

/** The last retry finished; the tabs are usable. */
data object SuccessState : RetryState()

/** A retry produced new text in [format]; the screen announces it. */
class FormatEvent(@JvmField val format: SummaryFormat) : RetryState()

/** A banner that shows loading for the [uiMode] part. */
class Loading(@JvmField val uiMode: UiMode) : RetryState()

/** Which text a retry produced. */
enum class SummaryFormat { BOTH, SUMMARY, BULLETS }

/** The part of the transcript screen a loading banner is about. */
enum class UiMode { AUTH, SUMMARY, BULLETS }

typealias TranscriptionTab = UiMode

/** Factory names of [RetryState] values the view models use. */
object UiState {
    /**
     * A getter that always returns the same Idle object.
     */
    val Idle: RetryState get() = RetryState.Idle

    /**
     * Fully qualified so the call reaches the Loading class and not this function.
     */
    fun Loading(uiMode: UiMode): RetryState = unnamed.Loading(uiMode)
}

typealias BannersUiState = UiState

/** A failed summary retry, logged as `retry_summary`. */
fun SummaryFailedEvent(value: String): AnalyticsEventBase = RetrySummaryEvent(value)

