/*
 * Wraps the more menu screen: a back icon, a RecyclerView and a version text under a
 * ConstraintLayout root. Both inflate paths end in bind, which checks the three ids in order and
 * throws for the first one it cannot find, so callers never see a half-filled holder.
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

/** Views of layout fragment_more (more menu), looked up by id as a generated view binding does. */
class FragmentMoreBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val versionText: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMoreBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMoreBinding {
            // Inflating without attaching keeps the returned view the layout root even when a
            // parent is given.
            val root = inflater.inflate(R.layout.fragment_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentMoreBinding {
            // Order matters only for the message: with backButton and versionText both absent, the
            // error names backButton.
            val backButton = rootView.findViewById<ImageView>(R.id.backButton) ?: throw missing(rootView, R.id.backButton)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val versionText = rootView.findViewById<TextView>(R.id.versionText) ?: throw missing(rootView, R.id.versionText)
            return FragmentMoreBinding(rootView as ConstraintLayout, backButton, recyclerView, versionText)
        }

        /**
         * getResourceName turns the id into its package:id/name form, so the message ends in
         * ":id/versionText" rather than a bare number.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
