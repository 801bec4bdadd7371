/*
 * Inflates or binds the price-chip card layout and keeps typed references to its icon, title and
 * subtitle views. Both inflate overloads end in bind, which looks up each view once by id and
 * fails fast when one is absent. After that, callers use the fields without further lookups.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** Views of layout layout_price_chip (credits price chip), looked up by id as a generated view binding does. */
class PriceChipBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvSubtitle: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): MaterialCardView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PriceChipBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PriceChipBinding {
            // Inflating with attachToParent set to false makes the returned view the layout root
            // while parent still supplies layout params. The view is then added to parent by hand
            // only when asked.
            val root = inflater.inflate(R.layout.layout_price_chip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): PriceChipBinding {
            val ivIcon = rootView.findViewById<ImageView>(R.id.ivIcon) ?: throw missing(rootView, R.id.ivIcon)
            val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle) ?: throw missing(rootView, R.id.tvTitle)
            val tvSubtitle = rootView.findViewById<TextView>(R.id.tvSubtitle) ?: throw missing(rootView, R.id.tvSubtitle)
            // The root must itself be the MaterialCardView; any other root type fails here with a
            // ClassCastException.
            return PriceChipBinding(rootView as MaterialCardView, ivIcon, tvTitle, tvSubtitle)
        }

        /**
         * The exception names the missing id by its resource name, which identifies the view that
         * was not found.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
