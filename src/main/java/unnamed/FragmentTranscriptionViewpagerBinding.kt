/*
 * Binds the transcription pager screen. inflate creates the layout and passes its root to bind,
 * which looks up each required view by id and hands them all to the constructor. Binding either
 * yields every view or throws a NullPointerException naming the first missing id in lookup order.
 * The viewPager field gives callers a second name for the same pager object.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout

/** Views of layout fragment_transcription_viewpager (transcription pager), looked up by id as a generated view binding does. */
class FragmentTranscriptionViewpagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val btnShare: ImageView,
    @JvmField val btnEdit: ImageView,
    @JvmField val btnSettings: MaterialCardView,
    @JvmField val btnRewrite: ImageView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val lAutoTagsProgress: LinearProgressIndicator,
    @JvmField val container: FrameLayout,
    @JvmField val vpContent: ViewPager2,
    @JvmField val snackbarAnchor: FrameLayout
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [vpContent], under the name other callers use. */
    @JvmField val viewPager: ViewPager2 = vpContent

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTranscriptionViewpagerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTranscriptionViewpagerBinding {
            // Inflating with the parent but without attaching lets the parent's layout params
            // apply; the binding is built from the detached root in both cases.
            val root = inflater.inflate(R.layout.fragment_transcription_viewpager, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentTranscriptionViewpagerBinding {
            // The lookups run in this order, so when several views are missing the exception names
            // the earliest one here, starting with the toolbar.
            val toolbar = rootView.findViewById<LinearLayout>(R.id.toolbar) ?: throw missing(rootView, R.id.toolbar)
            val btnShare = rootView.findViewById<ImageView>(R.id.btnShare) ?: throw missing(rootView, R.id.btnShare)
            val btnEdit = rootView.findViewById<ImageView>(R.id.btnEdit) ?: throw missing(rootView, R.id.btnEdit)
            val btnSettings = rootView.findViewById<MaterialCardView>(R.id.btnSettings) ?: throw missing(rootView, R.id.btnSettings)
            val btnRewrite = rootView.findViewById<ImageView>(R.id.btnRewrite) ?: throw missing(rootView, R.id.btnRewrite)
            val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout) ?: throw missing(rootView, R.id.tabLayout)
            val lAutoTagsProgress = rootView.findViewById<LinearProgressIndicator>(R.id.lAutoTagsProgress) ?: throw missing(rootView, R.id.lAutoTagsProgress)
            val container = rootView.findViewById<FrameLayout>(R.id.container) ?: throw missing(rootView, R.id.container)
            val vpContent = rootView.findViewById<ViewPager2>(R.id.vpContent) ?: throw missing(rootView, R.id.vpContent)
            val snackbarAnchor = rootView.findViewById<FrameLayout>(R.id.snackbarAnchor) ?: throw missing(rootView, R.id.snackbarAnchor)
            // Arguments follow the primary constructor's order; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return FragmentTranscriptionViewpagerBinding(rootView as ConstraintLayout, toolbar, btnShare, btnEdit, btnSettings, btnRewrite, tabLayout, lAutoTagsProgress, container, vpContent, snackbarAnchor)
        }

        /**
         * Resources.getResourceName gives the full package:type/entry name, so the message points
         * at the exact id; it throws Resources.NotFoundException for an id it does not know.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
