/*
 * States of a recording summary request: idle, processing, failed with a user message, or
 * succeeded with the updated recording.
 */
package unnamed

sealed class RecordingSummaryState {
    data class Error(
        val userMsg: String,
    ) : RecordingSummaryState()

    data object Idle : RecordingSummaryState()

    data object Processing : RecordingSummaryState()

    data class Success(
        val updatedRecording: Recording,
    ) : RecordingSummaryState()
}
