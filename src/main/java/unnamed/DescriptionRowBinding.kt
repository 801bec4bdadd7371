/*
 * Binds the credits description row layout by hand: inflate builds the view tree, bind finds the
 * one required text view by id, and the result holds both. A missing view fails at bind time,
 * naming its resource, instead of surfacing later as a null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Views of layout layout_description_row (credits description row), looked up by id as a generated view binding does. */
class DescriptionRowBinding(
    @JvmField val root: LinearLayout,
    @JvmField val descriptions: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DescriptionRowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DescriptionRowBinding {
            // Inflating with the parent but without attaching gives the root the parent's layout
            // params; the row is attached separately, and only when asked.
            val root = inflater.inflate(R.layout.layout_description_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): DescriptionRowBinding {
            val descriptions = rootView.findViewById<TextView>(R.id.descriptions) ?: throw missing(rootView, R.id.descriptions)
            // A root that is not a LinearLayout fails here with a ClassCastException.
            return DescriptionRowBinding(rootView as LinearLayout, descriptions)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
