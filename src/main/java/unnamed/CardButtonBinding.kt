/*
 * Binds layout_card_button. inflate creates the layout, and bind looks up the icon and label under
 * a MaterialCardView root, so callers get typed views without repeated findViewById calls.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** Views of layout layout_card_button (card-like include (offer cards, bars, record buttons)), looked up by id as a generated view binding does. */
class CardButtonBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): MaterialCardView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardButtonBinding {
            // Inflating with attachToParent false returns the layout's own root instead of the
            // parent. The parent still supplies the layout params, and the root is added to it
            // manually only when requested.
            val root = inflater.inflate(R.layout.layout_card_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): CardButtonBinding {
            // The icon is checked first, so when both views are missing the error names the icon.
            val icon = rootView.findViewById<ImageView>(R.id.icon) ?: throw missing(rootView, R.id.icon)
            val label = rootView.findViewById<TextView>(R.id.label) ?: throw missing(rootView, R.id.label)
            // The cast throws ClassCastException if the layout root is not a MaterialCardView.
            return CardButtonBinding(rootView as MaterialCardView, icon, label)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
