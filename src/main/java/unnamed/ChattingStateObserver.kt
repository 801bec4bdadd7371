/*
 * Updates the chat screen's views from one observed value, and the uiState integer picks which
 * kind of value it expects. Branch 0 takes a user and sets the credits and label. Branch 1 takes a
 * flag and colours and scales the credits. Branch 2 takes a send-button triple of text, sending
 * flag and character limit. Any other uiState takes a chat item list and hands it to the
 * fragment's adapter. The send-button branch replaces fragment.speechJob on each call, and the
 * list branch reads the adapter's current list before submitting the new one. Visibility values
 * are View constants: 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.chat.chatting.ChattingFragment
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChattingStateObserver(
    val fragment: ChattingFragment,
    val binding: ChattingBinding,
    val uiState: Int,
) : (Any?) -> Unit {

    /**
     * Same object as the primary constructor, with the binding taken first.
     */
    constructor(binding: ChattingBinding, fragment: ChattingFragment, uiState: Int) : this(fragment, binding, uiState)

    override fun invoke(value: Any?) {
        // uiState selects which part of the chat screen this callback updates
        when (this.uiState) {
            0 -> {
                val state = value as RecapUser?
                val isDebug = state != null && state.isBusinessUser
                val creditsInfoButton: View = binding.creditsInfoButton
                var visibility = 0
                // With a null user isDebug is false, so the button is hidden and credits show "?";
                // a business user also hides it.
                if (state == null || isDebug) {
                    visibility = 8
                }
                creditsInfoButton.visibility = visibility
                val credits = binding.creditsValue
                val minutes = state?.minutes
                credits.text = minutes?.toString() ?: "?"
                binding.infoLabel.text = fragment.getString(if (isDebug) 2132017475 else 2132017474)
            }
            1 -> {
                // A null flag counts as false because of the == true comparison.
                val isActive = value as Boolean? == true
                val credits2 = binding.creditsValue
                val infoTextActiveColor = if (isActive) {
                    ContextCompat.getColor(fragment.requireContext(), 2131099738)
                } else {
                    UiExtensions.resolveColor(fragment.requireContext(), 2130968886)
                }
                credits2.setTextColor(infoTextActiveColor)
                // Active animates up to 1.2 scale over 800 ms; inactive resets to 1.0 at once
                // without animation.
                if (isActive) {
                    val scaleAnim = 1.2f
                    val animDuration = 800L
                    credits2.animate().scaleX(scaleAnim).setDuration(animDuration)
                    credits2.animate().scaleY(scaleAnim).setDuration(animDuration)
                } else {
                    credits2.scaleX = 1.0f
                    credits2.scaleY = 1.0f
                }
            }
            2 -> {
                val buttons = value as SendButtonState?
                val logger = AppLogger
                logger.tag("====")
                logger.log("sendButtonState: $buttons")
                // A null state throws here; the third element is read through Number, so any
                // numeric type works as the limit.
                val text = buttons!!.first
                val isSending = buttons.second
                val maxChars = (buttons.third as Number).toInt()
                val isBlank = text.isBlank()
                val progressBarBackground: View = binding.progressBarBackground
                progressBarBackground.visibility = if (!isBlank) 0 else 8
                val iconRes = if (!isBlank) 2131231236 else 2131231206
                val sendButtonActiveColor = if (!isBlank) 2131099701 else 2131099687
                binding.sendIcon.setImageResource(iconRes)
                val backgroundColor = ContextCompat.getColor(fragment.requireContext(), sendButtonActiveColor)
                val sendButtonBg: MaterialCardView = binding.sendButton
                sendButtonBg.setCardBackgroundColor(backgroundColor)
                // INVISIBLE keeps the button's layout space while the progress view is shown in
                // its place.
                sendButtonBg.visibility = if (isSending) 4 else 0
                binding.sendProgress.visibility = if (isSending) 0 else 8
                // The listener is rebuilt on each update so that it holds the current text.
                sendButtonBg.setOnClickListener(OfferClickListener(1, fragment, text))
                // For example, text "hello" with a limit of 500 shows "5/500".
                val textString = "${text.length}/$maxChars"
                val charCounterView: TextView = binding.charCounter
                charCounterView.text = textString
                val charCountFilter: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxChars))
                binding.inputField.filters = charCountFilter
                charCounterView.visibility = if (isBlank) 8 else 0
                if (text.isBlank()) {
                    fragment.speechJob?.let { it.cancel() }
                }
                val inputEnabled = !isSending
                binding.micButton.isEnabled = inputEnabled
                progressBarBackground.isEnabled = inputEnabled
                // A new scope is assigned on every emission, but work runs in it only while
                // sending non-blank text, with ChattingFragmentCallback code 5 called on
                // completion.
                fragment.speechJob = CoreHelpers.createScope()
                if (isSending && !text.isBlank()) {
                    fragment.speechJob?.let {
                        it.launch(block = TextInputWikiTipFragment(fragment, binding, text, null))
                            .invokeOnCompletion(ChattingFragmentCallback(fragment, 5))
                    }
                }
            }
            else -> {
                val list = value as List<ChatItem>?
                val value6 = fragment.adapter.value.differ.currentList
                val newList = list ?: emptyList()
                val hasNewItem = newList.size > value6.size
                val answer = value6.lastOrNull()
                val existingAnswerText = answer?.answer?.text
                val newAnswer = newList.lastOrNull()
                val newAnswerText = newAnswer?.answer?.text
                // True only when both lists are the same size, the old last item had no non-blank
                // answer, and the new last item has one. For example, three items whose last
                // answer goes from null to "Hi" give true.
                val newAnswerFilled = !(existingAnswerText != null && !existingAnswerText.isBlank() ||
                    newAnswerText == null || newAnswerText.isBlank() || value6.size != newList.size)
                val logger = AppLogger
                logger.tag("&&&")
                logger.log("currentList=${value6.size} newList=${newList.size} hasNewItem: $hasNewItem hasNewAnswer=$newAnswerFilled")
                if (hasNewItem || newAnswerFilled) {
                    // For a list that grows from 3 to 4 items, the scroll target is index 3. For a
                    // newly filled answer it is the last existing index. The scroll runs after a
                    // 120 ms delay.
                    val desiredPosition = if (hasNewItem) newList.size else value6.size
                    fragment.viewLifecycleOwner.launchDelayed(
                        120L,
                    ) { ScrollToBottomCoroutine(desiredPosition - 1, fragment, null).run() }
                }
                binding.emptyState.visibility = if (list != null && !list.isEmpty()) 0 else 8
                binding.infoLabel.visibility = if (list != null && !list.isEmpty()) 8 else 0
                // Submitted last, because the comparison above needs the adapter's list from
                // before this update.
                fragment.adapter.value.submitList(list)
            }
        }
    }
}
