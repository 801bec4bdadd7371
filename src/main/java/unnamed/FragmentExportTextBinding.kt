/*
 * Gives typed access to the export text layout's ConstraintLayout root and its fourteen child
 * views. The inflate overloads create the tree and pass it to bind, which looks up each id in turn
 * and throws on the first absent one. A constructed object therefore always holds every view.
 * Several fields override ExportBinding, and recyclerView returns the recycler field. This lets
 * code written against that interface read the same views without knowing this class.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.progressindicator.CircularProgressIndicator

/** Views of layout fragment_export_text (export text sheet), looked up by id as a generated view binding does. */
class FragmentExportTextBinding(
    @JvmField val root: ConstraintLayout,
    override val topBar: LinearLayout,
    override val headerView: TextView,
    override val summaryView: TextView,
    override val optionsView: LinearLayout,
    @JvmField val switchA: MaterialSwitch,
    @JvmField val switchB: MaterialSwitch,
    @JvmField val pager: ViewPager2,
    @JvmField val recycler: RecyclerView,
    @JvmField val progressBar: CircularProgressIndicator,
    override val exportingViews: LinearLayout,
    override val footerView: TextView,
    override val bottomBar: LinearLayout,
    @JvmField val copyButton: MaterialButton,
    @JvmField val shareButton: MaterialButton
) : ExportBinding {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [recycler], under the name other callers use. */
    override val recyclerView: RecyclerView get() = recycler

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentExportTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentExportTextBinding {
            // attachToRoot is always false here. A non-null parent only supplies layout params for
            // the root, and attaching happens on the next line.
            val root = inflater.inflate(R.layout.fragment_export_text, parent, false)
            // A null parent with attachToParent true leaves the view detached, because the safe
            // call skips addView.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentExportTextBinding {
            // Lookups run in declaration order. If several ids are absent, the exception names the
            // first one reached, so topBar is reported before any later view.
            val topBar = rootView.findViewById<LinearLayout>(R.id.topBar) ?: throw missing(rootView, R.id.topBar)
            val headerView = rootView.findViewById<TextView>(R.id.headerView) ?: throw missing(rootView, R.id.headerView)
            val summaryView = rootView.findViewById<TextView>(R.id.summaryView) ?: throw missing(rootView, R.id.summaryView)
            val optionsView = rootView.findViewById<LinearLayout>(R.id.optionsView) ?: throw missing(rootView, R.id.optionsView)
            // Each switch is its own required lookup. Binding fails if either is absent, even when
            // the other is found.
            val switchA = rootView.findViewById<MaterialSwitch>(R.id.switchA) ?: throw missing(rootView, R.id.switchA)
            val switchB = rootView.findViewById<MaterialSwitch>(R.id.switchB) ?: throw missing(rootView, R.id.switchB)
            val pager = rootView.findViewById<ViewPager2>(R.id.pager) ?: throw missing(rootView, R.id.pager)
            // This instance is the one the recyclerView override hands back. Interface callers and
            // direct callers therefore always share one view.
            val recycler = rootView.findViewById<RecyclerView>(R.id.recycler) ?: throw missing(rootView, R.id.recycler)
            val progressBar = rootView.findViewById<CircularProgressIndicator>(R.id.progressBar) ?: throw missing(rootView, R.id.progressBar)
            val exportingViews = rootView.findViewById<LinearLayout>(R.id.exportingViews) ?: throw missing(rootView, R.id.exportingViews)
            val footerView = rootView.findViewById<TextView>(R.id.footerView) ?: throw missing(rootView, R.id.footerView)
            val bottomBar = rootView.findViewById<LinearLayout>(R.id.bottomBar) ?: throw missing(rootView, R.id.bottomBar)
            val copyButton = rootView.findViewById<MaterialButton>(R.id.copyButton) ?: throw missing(rootView, R.id.copyButton)
            val shareButton = rootView.findViewById<MaterialButton>(R.id.shareButton) ?: throw missing(rootView, R.id.shareButton)
            // The fourteen child views are passed by position. Several share a type, so the
            // argument order must keep matching the constructor's parameter order. The root cast
            // runs last and fails with a cast error if the root is not a ConstraintLayout.
            return FragmentExportTextBinding(rootView as ConstraintLayout, topBar, headerView, summaryView, optionsView, switchA, switchB, pager, recycler, progressBar, exportingViews, footerView, bottomBar, copyButton, shareButton)
        }

        /**
         * getResourceName turns the id into its package:type/entry name for the message. The
         * NullPointerException is only built here; the caller's elvis throws it.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
