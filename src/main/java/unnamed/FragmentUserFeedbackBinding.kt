/*
 * Binds the user feedback sheet in two ways. bind looks the views up by id from an inflated root.
 * The secondary constructor takes views a caller already found, casts each one and gets the root
 * by calling bindingRoot with space2 and the layout name. Both paths end in the primary
 * constructor, so the fields look the same whichever path built them. In the secondary constructor
 * a view of the wrong type makes its cast throw ClassCastException, and its parameters put
 * submitButton before space, unlike the primary constructor.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_user_feedback (user feedback sheet), looked up by id as a generated view binding does. */
class FragmentUserFeedbackBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val titleView: TextInputEditText,
    @JvmField val messageView: TextInputEditText,
    @JvmField val space: View,
    @JvmField val submitButton: MaterialButton,
    @JvmField val space2: View
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** Built from the views a caller already looked up; the others are found from the layout root. */
    constructor(closeButton: View, titleView: View, messageView: View, submitButton: View, space: View, space2: View) : this(
        bindingRoot(space2, "layout/fragment_user_feedback") as ConstraintLayout,
        closeButton as ImageView,
        titleView as TextInputEditText,
        messageView as TextInputEditText,
        space,
        submitButton as MaterialButton,
        space2
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentUserFeedbackBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUserFeedbackBinding {
            // The parent only supplies layout params here; adding to it happens after inflation,
            // and not at all when the parent is null.
            val root = inflater.inflate(R.layout.fragment_user_feedback, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentUserFeedbackBinding {
            // Field names differ from ids: closeButton is feedbackBtn, titleView is
            // feedbackTextBox, messageView is feedbackTextDone and submitButton is
            // sendFeedbackBtn; the error message names the id.
            val closeButton = rootView.findViewById<ImageView>(R.id.feedbackBtn) ?: throw missing(rootView, R.id.feedbackBtn)
            val titleView = rootView.findViewById<TextInputEditText>(R.id.feedbackTextBox) ?: throw missing(rootView, R.id.feedbackTextBox)
            val messageView = rootView.findViewById<TextInputEditText>(R.id.feedbackTextDone) ?: throw missing(rootView, R.id.feedbackTextDone)
            // The two spacers are plain Views but still required, so a layout without them fails
            // to bind.
            val space = rootView.findViewById<View>(R.id.space) ?: throw missing(rootView, R.id.space)
            val submitButton = rootView.findViewById<MaterialButton>(R.id.sendFeedbackBtn) ?: throw missing(rootView, R.id.sendFeedbackBtn)
            val space2 = rootView.findViewById<View>(R.id.space2) ?: throw missing(rootView, R.id.space2)
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return FragmentUserFeedbackBinding(rootView as ConstraintLayout, closeButton, titleView, messageView, space, submitButton, space2)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
