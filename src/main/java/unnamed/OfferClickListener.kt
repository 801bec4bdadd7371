/*
 * Routes one shared click handler to several screens: kind picks the branch, target is what it
 * acts on and arg is its payload. Every branch casts target and arg to the types it expects, so a
 * wrong pairing fails with a ClassCastException only when the view is clicked.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import android.view.View

/**
 * Click hub: 1 sends the chat question [arg] from a [ChattingFragment]; 3 hands the offer [arg] to
 * the offer handler; 10 closes the keyboard of the recording-details message input; 11 reports a
 * click on settings row [arg] to its [SettingItemAdapter].
 */
class OfferClickListener(private val kind: Int, private val target: Any?, private val arg: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val fragment = target as ChattingFragment
                // The keyboard is hidden before the question is sent; a null view skips only the
                // hiding.
                view?.let { ViewUtils.hideKeyboard(it) }
                fragment.send(arg as String)
            }
            3 -> (target as (Any?) -> Any?).invoke(arg)
            10 -> {
                val binding = arg as FragmentRecordingDetailsBinding
                // Focus is cleared first, so the field is left unfocused when the keyboard closes.
                binding.inputEditText.clearFocus()
                ViewUtils.hideKeyboard(binding.inputEditText)
            }
            11 -> (target as SettingItemAdapter).onItemClick.onItemClick(arg as SettingItem)
            else -> AppLogger.warn("OfferClickListener: unknown kind $kind")
        }
    }
}
