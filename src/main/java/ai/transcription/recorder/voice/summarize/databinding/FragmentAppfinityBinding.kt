/*
 * Holds the three views of the appfinity screen (title, ad block and app list) as typed fields.
 * inflate never attaches during inflation, adds the root to the parent only on request, then
 * binds. bind finds each id, throws on the first missing one, and requires the root to be a
 * ConstraintLayout.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of layout fragment_appfinity (appfinity screen), looked up by id as a generated view binding does. */
class FragmentAppfinityBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appsTitle: TextView,
    @JvmField val adBlock: FrameLayout,
    @JvmField val appsList: RecyclerView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAppfinityBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAppfinityBinding {
            // false keeps inflate returning the layout root that bind needs; attachment happens on
            // the next line.
            val root = inflater.inflate(R.layout.fragment_appfinity, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentAppfinityBinding {
            // The lookup order of appsTitle, adBlock and appsList decides which id the exception
            // names when several are absent.
            val appsTitle = rootView.findViewById<TextView>(R.id.appsTitle) ?: throw missing(rootView, R.id.appsTitle)
            val adBlock = rootView.findViewById<FrameLayout>(R.id.adBlock) ?: throw missing(rootView, R.id.adBlock)
            val appsList = rootView.findViewById<RecyclerView>(R.id.appsList) ?: throw missing(rootView, R.id.appsList)
            // appsList is the RecyclerView that AppfinityFragment gives its adapter; a
            // non-ConstraintLayout root fails this cast.
            return FragmentAppfinityBinding(rootView as ConstraintLayout, appsTitle, adBlock, appsList)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
