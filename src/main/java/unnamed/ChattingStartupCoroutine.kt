package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * A coroutine helper that orchestrates the early chatting flow for a fragment.
 *
 * The [invoke] operator begins speech recognition with the stored text-to-speech
 * language, falling back to the voice-input dialog if none is set while the
 * supplied scope is still active.
 *
 * @param fragment The fragment whose chatting state will be initialised.
 */
class ChattingStartupCoroutine(private val fragment: ChattingFragment, continuation: Any? = null) {
    /**
     * Performs the start-of-chat work in the provided coroutine [scope] context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val dataStoreManager = fragment.dataStoreManager
        // first() reads only the currently stored value and does not keep observing changes.
        val textToSpeechLanguage = dataStoreManager.textToSpeechLanguageFlow.first()

        if (textToSpeechLanguage.isNotEmpty()) {
            fragment.startSpeechRecognition(textToSpeechLanguage)
        } else if (scope.isActive) {
            VoiceInputFragment().apply {
                arguments = bundleOf(
                    "openVoiceOnCloseKey" to true
                )
            }.show(
                fragment.parentFragmentManager, "VoiceInputFragment"
            )
        }
    }
}
