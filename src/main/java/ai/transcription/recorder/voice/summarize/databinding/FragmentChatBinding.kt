/*
 * Holds the chat list screen's views and implements ChatHeaderBinding by overriding its three
 * header views. It can be built in three ways: inflate inflates fragment_chat and binds it; bind
 * finds every view by id from the root; a secondary constructor takes six views already found.
 * That constructor recovers the root and the other five views through bindingRoot and
 * bindingChild, starting from sendButton. Several fields map to snake_case ids, such as
 * messageRecycler from message_recycler.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import unnamed.ChatHeaderBinding
import unnamed.bindingChild
import unnamed.bindingRoot

/** Views of layout fragment_chat (chat list screen), looked up by id as a generated view binding does. */
class FragmentChatBinding(
    @JvmField val root: ConstraintLayout,
    override val accountInfoButton: ImageView,
    override val creditsText: TextView,
    override val creditsInfoButton: ImageView,
    @JvmField val chatHistoryScrollView: NestedScrollView,
    @JvmField val messageRecycler: RecyclerView,
    @JvmField val chatNoHistory: TextView,
    @JvmField val attachmentContainer: MaterialCardView,
    @JvmField val editImage: ImageView,
    @JvmField val defaultText: TextView,
    @JvmField val cancelButton: MaterialCardView,
    @JvmField val sendButton: TextView
) : ChatHeaderBinding {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** Built from the views a caller already looked up; the others are found from the layout root. */
    constructor(attachmentContainer: View, cancelButton: View, defaultText: View, editImage: View, messageRecycler: View, sendButton: View) : this(
        bindingRoot(sendButton, "layout/fragment_chat") as ConstraintLayout,
        bindingChild(sendButton, "layout/fragment_chat", R.id.accountInfoButton),
        bindingChild(sendButton, "layout/fragment_chat", R.id.creditsText),
        bindingChild(sendButton, "layout/fragment_chat", R.id.creditsInfoButton),
        bindingChild(sendButton, "layout/fragment_chat", R.id.chatHistoryScrollView),
        messageRecycler as RecyclerView,
        bindingChild(sendButton, "layout/fragment_chat", R.id.chatNoHistory),
        attachmentContainer as MaterialCardView,
        editImage as ImageView,
        defaultText as TextView,
        cancelButton as MaterialCardView,
        sendButton as TextView
    )

    companion object {
        // Inflates with no parent, so the root is not attached anywhere.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChatBinding = inflate(inflater, null, false)

        // attachToParent is applied with addView after inflation; with a null parent nothing is
        // attached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChatBinding {
            val root = inflater.inflate(R.layout.fragment_chat, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentChatBinding {
            // The three header views are looked up first and become the ChatHeaderBinding
            // overrides; they are required like every other view.
            val accountInfoButton = rootView.findViewById<ImageView>(R.id.accountInfoButton) ?: throw missing(rootView, R.id.accountInfoButton)
            val creditsText = rootView.findViewById<TextView>(R.id.creditsText) ?: throw missing(rootView, R.id.creditsText)
            val creditsInfoButton = rootView.findViewById<ImageView>(R.id.creditsInfoButton) ?: throw missing(rootView, R.id.creditsInfoButton)
            val chatHistoryScrollView = rootView.findViewById<NestedScrollView>(R.id.chatHistoryScrollView) ?: throw missing(rootView, R.id.chatHistoryScrollView)
            // This id and the next five are snake_case while the fields are camelCase, so the ids
            // in the layout must match these names, not the field names.
            val messageRecycler = rootView.findViewById<RecyclerView>(R.id.message_recycler) ?: throw missing(rootView, R.id.message_recycler)
            val chatNoHistory = rootView.findViewById<TextView>(R.id.chatNoHistory) ?: throw missing(rootView, R.id.chatNoHistory)
            // attachmentContainer and cancelButton are MaterialCardViews; the secondary
            // constructor casts the views it receives to these same types.
            val attachmentContainer = rootView.findViewById<MaterialCardView>(R.id.attachment_container) ?: throw missing(rootView, R.id.attachment_container)
            val editImage = rootView.findViewById<ImageView>(R.id.edit_image) ?: throw missing(rootView, R.id.edit_image)
            val defaultText = rootView.findViewById<TextView>(R.id.default_text) ?: throw missing(rootView, R.id.default_text)
            val cancelButton = rootView.findViewById<MaterialCardView>(R.id.cancel_button) ?: throw missing(rootView, R.id.cancel_button)
            // sendButton is a TextView here; the secondary constructor also uses it as the anchor
            // for finding the root and the views it is not given.
            val sendButton = rootView.findViewById<TextView>(R.id.send_button) ?: throw missing(rootView, R.id.send_button)
            // Arguments are positional and follow the primary constructor: the root, then the
            // three header overrides, then the list and attachment views.
            return FragmentChatBinding(rootView as ConstraintLayout, accountInfoButton, creditsText, creditsInfoButton, chatHistoryScrollView, messageRecycler, chatNoHistory, attachmentContainer, editImage, defaultText, cancelButton, sendButton)
        }

        // The message carries the id's full resource name, so a missing snake_case id shows up
        // exactly as the layout spells it.
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
