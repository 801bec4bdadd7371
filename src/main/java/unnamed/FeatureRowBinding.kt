/*
 * Holds the views of one feature row, built either by inflating the layout or from an existing
 * root view. inflate always inflates the layout detached and adds the root to the parent itself
 * when asked. Both paths end in bind, which looks each child up by id and stops at the first one
 * missing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout layout_feature_row (credits feature row), looked up by id as a generated view binding does. */
class FeatureRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val featureIcon: ImageView,
    @JvmField val featureText: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeatureRowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeatureRowBinding {
            // Inflating with attach false returns the layout's own root rather than the parent,
            // while the parent still supplies layout params.
            val root = inflater.inflate(R.layout.layout_feature_row, parent, false)
            // With a null parent, a true attachToParent does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FeatureRowBinding {
            val featureIcon = rootView.findViewById<ImageView>(R.id.featureIcon) ?: throw missing(rootView, R.id.featureIcon)
            val featureText = rootView.findViewById<TextView>(R.id.featureText) ?: throw missing(rootView, R.id.featureText)
            // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
            return FeatureRowBinding(rootView as ConstraintLayout, featureIcon, featureText)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
