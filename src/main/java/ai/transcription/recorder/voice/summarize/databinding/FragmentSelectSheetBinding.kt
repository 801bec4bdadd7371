/*
 * Wraps the preference choice sheet: a title text and a ListView of options under a LinearLayout
 * root. inflate builds the views and calls bind, which checks both ids and fails on the first one
 * missing.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/** Views of layout fragment_select_sheet (preference choice sheet), looked up by id as a generated view binding does. */
class FragmentSelectSheetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val optionsList: ListView
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        /**
         * Same as passing a null parent and false, so the root is neither attached nor given
         * layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSelectSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectSheetBinding {
            val root = inflater.inflate(R.layout.fragment_select_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentSelectSheetBinding {
            val title = rootView.findViewById<TextView>(R.id.title) ?: throw missing(rootView, R.id.title)
            // optionsList is a ListView here, unlike the RecyclerView under the same id in the
            // customer service sheet, so code sharing the id must use the type of the layout it
            // binds.
            val optionsList = rootView.findViewById<ListView>(R.id.optionsList) ?: throw missing(rootView, R.id.optionsList)
            return FragmentSelectSheetBinding(rootView as LinearLayout, title, optionsList)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
