/*
 * Wraps the version history screen: two RecyclerViews and two buttons under a ConstraintLayout
 * root. inflate builds the views and calls bind, which finds the four children by id, throws for
 * the first missing one, and only then casts the root.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_version_info (version history), looked up by id as a generated view binding does. */
class FragmentVersionInfoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val secondaryRecyclerView: RecyclerView,
    @JvmField val button: MaterialButton,
    @JvmField val updateButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVersionInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVersionInfoBinding {
            // Inflating with attachToRoot false returns the layout root itself; the parent, when
            // given, supplies its layout params.
            val root = inflater.inflate(R.layout.fragment_version_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentVersionInfoBinding {
            // The four lookups run in field order, so with both lists absent the exception names
            // recyclerView.
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val secondaryRecyclerView = rootView.findViewById<RecyclerView>(R.id.secondaryRecyclerView) ?: throw missing(rootView, R.id.secondaryRecyclerView)
            // button and updateButton are both MaterialButtons under separate ids; the layout ids
            // alone decide which field gets which view.
            val button = rootView.findViewById<MaterialButton>(R.id.button) ?: throw missing(rootView, R.id.button)
            val updateButton = rootView.findViewById<MaterialButton>(R.id.updateButton) ?: throw missing(rootView, R.id.updateButton)
            return FragmentVersionInfoBinding(rootView as ConstraintLayout, recyclerView, secondaryRecyclerView, button, updateButton)
        }

        /**
         * Builds, but does not throw, the exception, so bind can use it as throw missing(...) on
         * the right of ?:.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
