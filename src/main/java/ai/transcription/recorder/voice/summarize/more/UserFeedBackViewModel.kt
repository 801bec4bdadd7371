/*
 * Holds the feedback and email text typed on a form and derives formState, which is true while
 * either of the two is still empty.
 */
package ai.transcription.recorder.voice.summarize.more

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class UserFeedBackViewModel : ViewModel() {
    val feedbackInput = MutableStateFlow("")
    val emailInput = MutableStateFlow("")

    val formState = combine(
        feedbackInput,
        emailInput
    ) { feedback, email ->
        feedback.isEmpty() || email.isEmpty()
    }
}
