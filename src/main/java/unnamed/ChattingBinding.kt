/*
 * Holds the chatting screen's views and builds itself from the fragment_chatting layout, either by
 * inflating it or by binding an existing view. Both inflate overloads end in bind. bind looks up
 * every view by id and fails on the first missing one, so a built binding never holds a null view.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_chatting (chatting screen), looked up by id as a generated view binding does. */
class ChattingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val creditsValue: TextView,
    @JvmField val creditsInfoButton: ImageView,
    @JvmField val infoLabel: TextView,
    @JvmField val emptyState: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val progressBarBackground: View,
    @JvmField val inputField: TextInputEditText,
    @JvmField val charCounter: TextView,
    @JvmField val micButton: ImageView,
    @JvmField val sendButton: MaterialCardView,
    @JvmField val sendIcon: ImageView,
    @JvmField val sendProgress: CircularProgressIndicator
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Inflates without a parent, so the root gets no layout parameters from a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChattingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChattingBinding {
            // The inflater's attach flag is always false here: the parent only supplies layout
            // parameters, and the root is added by hand below when asked.
            val root = inflater.inflate(R.layout.fragment_chatting, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): ChattingBinding {
            // Lookups run in the constructor's argument order; the first missing id throws, and
            // the later ones are not checked.
            val creditsValue = rootView.findViewById<TextView>(R.id.creditsValue) ?: throw missing(rootView, R.id.creditsValue)
            val creditsInfoButton = rootView.findViewById<ImageView>(R.id.creditsInfoButton) ?: throw missing(rootView, R.id.creditsInfoButton)
            val infoLabel = rootView.findViewById<TextView>(R.id.infoLabel) ?: throw missing(rootView, R.id.infoLabel)
            val emptyState = rootView.findViewById<LinearLayout>(R.id.emptyState) ?: throw missing(rootView, R.id.emptyState)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val progressBarBackground = rootView.findViewById<View>(R.id.progressBarBackground) ?: throw missing(rootView, R.id.progressBarBackground)
            val inputField = rootView.findViewById<TextInputEditText>(R.id.inputField) ?: throw missing(rootView, R.id.inputField)
            val charCounter = rootView.findViewById<TextView>(R.id.charCounter) ?: throw missing(rootView, R.id.charCounter)
            val micButton = rootView.findViewById<ImageView>(R.id.micButton) ?: throw missing(rootView, R.id.micButton)
            val sendButton = rootView.findViewById<MaterialCardView>(R.id.sendButton) ?: throw missing(rootView, R.id.sendButton)
            val sendIcon = rootView.findViewById<ImageView>(R.id.sendIcon) ?: throw missing(rootView, R.id.sendIcon)
            val sendProgress = rootView.findViewById<CircularProgressIndicator>(R.id.sendProgress) ?: throw missing(rootView, R.id.sendProgress)
            // The root must itself be a ConstraintLayout; any other root type fails here with a
            // ClassCastException rather than a missing-view error.
            return ChattingBinding(rootView as ConstraintLayout, creditsValue, creditsInfoButton, infoLabel, emptyState, recyclerView, progressBarBackground, inputField, charCounter, micButton, sendButton, sendIcon, sendProgress)
        }

        /**
         * getResourceName gives the full package:type/entry name of the id, so the message says
         * which view the layout lacks. It throws Resources.NotFoundException for an id that is not
         * a resource.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
