/*
 * Binds layout_item_view by hand. inflate always inflates detached, optionally adds the root to
 * the parent, and then bind looks up the icon and the title by id.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of layout layout_item_view (form choice row), looked up by id as a generated view binding does. */
class ItemViewBinding(
    @JvmField val root: LinearLayout,
    @JvmField val itemIcon: ImageView,
    @JvmField val itemTitle: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemViewBinding {
            // The layout is inflated without attaching, so the returned view is the layout root
            // and not the parent.
            val root = inflater.inflate(R.layout.layout_item_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): ItemViewBinding {
            // Views are checked in order, so when several are missing, only the first one is
            // named.
            val itemIcon = rootView.findViewById<ImageView>(R.id.itemIcon) ?: throw missing(rootView, R.id.itemIcon)
            val itemTitle = rootView.findViewById<TextView>(R.id.itemTitle) ?: throw missing(rootView, R.id.itemTitle)
            // The root of layout_item_view must be a LinearLayout, or this cast throws
            // ClassCastException.
            return ItemViewBinding(rootView as LinearLayout, itemIcon, itemTitle)
        }

        /**
         * getResourceName throws Resources.NotFoundException for an id that is not a known
         * resource.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
