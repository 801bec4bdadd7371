/*
 * Wraps the new version promo: a back icon, a version text, a plain view, two RecyclerViews and an
 * action button under a ConstraintLayout root. inflate builds the views and hands the root to
 * bind, which looks each one up by id. bind throws on the first that is absent and otherwise
 * returns one holder with all six children.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_new_version (new version promo), looked up by id as a generated view binding does. */
class FragmentNewVersionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val versionText: TextView,
    @JvmField val optionalView: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val listRecyclerView: RecyclerView,
    @JvmField val actionButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentNewVersionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewVersionBinding {
            // attachToRoot stays false here so the value returned is the layout root; the parent
            // only lends layout params.
            val root = inflater.inflate(R.layout.fragment_new_version, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentNewVersionBinding {
            val backButton = rootView.findViewById<ImageView>(R.id.backButton) ?: throw missing(rootView, R.id.backButton)
            val versionText = rootView.findViewById<TextView>(R.id.versionText) ?: throw missing(rootView, R.id.versionText)
            // Despite its name, optionalView is checked like every other field: if the layout has
            // no optionalView id, bind throws instead of leaving it null.
            val optionalView = rootView.findViewById<View>(R.id.optionalView) ?: throw missing(rootView, R.id.optionalView)
            // Both lists are RecyclerViews found under separate ids, so swapping the ids in the
            // layout would swap the fields without any error.
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val listRecyclerView = rootView.findViewById<RecyclerView>(R.id.listRecyclerView) ?: throw missing(rootView, R.id.listRecyclerView)
            val actionButton = rootView.findViewById<MaterialButton>(R.id.actionButton) ?: throw missing(rootView, R.id.actionButton)
            // The root is cast only after every lookup succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return FragmentNewVersionBinding(rootView as ConstraintLayout, backButton, versionText, optionalView, recyclerView, listRecyclerView, actionButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
