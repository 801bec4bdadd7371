/*
 * Gives typed access to the catalog layout's ConstraintLayout root and its two child views, so
 * callers use fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * searches the inflated tree by id and refuses to build the object unless every view is present.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout fragment_catalog (catalog), looked up by id as a generated view binding does. */
class FragmentCatalogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val emptyView: TextView,
    @JvmField val sectionsContainer: LinearLayout
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCatalogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCatalogBinding {
            // attachToRoot is always false here. A non-null parent still lets the inflater build
            // layout params from the root's layout attributes, and the next line does the
            // attaching.
            val root = inflater.inflate(R.layout.fragment_catalog, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // view stays detached without any error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentCatalogBinding {
            val emptyView = rootView.findViewById<TextView>(R.id.emptyView) ?: throw missing(rootView, R.id.emptyView)
            val sectionsContainer = rootView.findViewById<LinearLayout>(R.id.sectionsContainer) ?: throw missing(rootView, R.id.sectionsContainer)
            // The cast runs only after both lookups succeed. A root of another class therefore
            // fails with a cast error, not the missing-view exception.
            return FragmentCatalogBinding(rootView as ConstraintLayout, emptyView, sectionsContainer)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
