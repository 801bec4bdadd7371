/*
 * Inflates or wraps the round icon button layout and exposes its root card and icon image. Both
 * inflate overloads inflate unattached, add the root to the parent themselves only when asked, and
 * then pass it to bind. bind fails with a NullPointerException naming the id when the icon is
 * absent.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView

/** Views of layout layout_icon_button (round icon button), looked up by id as a generated view binding does. */
class IconButtonBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val icon: ImageView
) {
    /** The outermost view of the layout. */
    fun getRoot(): MaterialCardView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IconButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IconButtonBinding {
            // Inflating with attach false returns the layout's own root rather than the parent,
            // which bind needs.
            val root = inflater.inflate(R.layout.layout_icon_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): IconButtonBinding {
            val icon = rootView.findViewById<ImageView>(R.id.icon) ?: throw missing(rootView, R.id.icon)
            // The cast throws ClassCastException when the layout root is not a MaterialCardView.
            return IconButtonBinding(rootView as MaterialCardView, icon)
        }

        /**
         * getResourceName gives the full package:type/name form of the id for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
