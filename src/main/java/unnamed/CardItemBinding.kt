/*
 * Binds card_item. inflate creates the layout, and bind resolves four required views under a
 * ConstraintLayout root. The alias fields point at the same view objects as the primary fields:
 * titleView is labelView, and subtitleView and answerView are descriptionView. A change made
 * through one of them therefore shows through the others.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout card_item (expandable question card), looked up by id as a generated view binding does. */
class CardItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val descriptionView: TextView,
    @JvmField val gutterView: View,
    @JvmField val labelView: TextView,
    @JvmField val arrow: ImageView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [labelView], under the name other callers use. */
    @JvmField val titleView: TextView = labelView

    /** The same view as [descriptionView], under the name other callers use. */
    @JvmField val subtitleView: TextView = descriptionView

    /** The same view as [descriptionView], under the name other callers use. */
    @JvmField val answerView: TextView = descriptionView

    /** The same view as [arrow], under the name other callers use. */
    @JvmField val arrowView: ImageView = arrow

    /** The same view as [root], under the name other callers use. */
    @JvmField val rootLayout: ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardItemBinding {
            // attachToParent false makes inflate return the card's root rather than the parent,
            // and the root is added to the parent only when requested.
            val root = inflater.inflate(R.layout.card_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): CardItemBinding {
            // Lookup order is description, gutter, label, arrow; the first missing view in that
            // order is the one named in the error.
            val descriptionView = rootView.findViewById<TextView>(R.id.description) ?: throw missing(rootView, R.id.description)
            val gutterView = rootView.findViewById<View>(R.id.gutter) ?: throw missing(rootView, R.id.gutter)
            val labelView = rootView.findViewById<TextView>(R.id.label) ?: throw missing(rootView, R.id.label)
            val arrow = rootView.findViewById<ImageView>(R.id.arrow) ?: throw missing(rootView, R.id.arrow)
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return CardItemBinding(rootView as ConstraintLayout, descriptionView, gutterView, labelView, arrow)
        }

        /**
         * getResourceName gives the full package:type/entry name of the id, so the message
         * identifies the exact view.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
