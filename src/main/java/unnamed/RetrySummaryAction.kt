/*
 * Wraps two failure paths of TranscriptionViewModel as suspend functions that can be handed to a
 * coroutine launch.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A summary retry that could not start (no recording): shows the summary failure banner. */
class RetrySummaryAction(
    private val viewModel: TranscriptionViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as summaryFailureTimer does, in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.summaryFailureTimer()
}

/** A retry that gave no bullet points: shows the bullet-point failure banner. */
class EmptySummaryAction(
    private val viewModel: TranscriptionViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds a new TranscriptionFailureFlow on each call and runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = TranscriptionFailureFlow(viewModel).run()
}
