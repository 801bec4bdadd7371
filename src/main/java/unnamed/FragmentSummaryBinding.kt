/*
 * Gives typed access to the summary tab's ConstraintLayout root and twelve children, inflated from
 * the fragment_transcript layout. These cover an info row with flag and word count, a scrolling
 * text area, empty and error texts, and a retry group with its button. bind looks up every id in
 * order and throws naming the first absent one. A built object therefore holds all twelve views.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_transcript (summary tab), looked up by id as a generated view binding does. */
class FragmentSummaryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val summaryInfoRow: LinearLayout,
    @JvmField val languageFlag: ImageView,
    @JvmField val wordCountText: TextView,
    @JvmField val summaryContainer: NestedScrollView,
    @JvmField val summaryText: TextView,
    @JvmField val emptyState: TextView,
    @JvmField val errorNotice: TextView,
    @JvmField val allowRetryHeader: TextView,
    @JvmField val allowRetryText: TextView,
    @JvmField val retryLayout: LinearLayout,
    @JvmField val retryHint: TextView,
    @JvmField val retryButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSummaryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSummaryBinding {
            // The inflated layout is fragment_transcript, so bind expects every id below to exist
            // inside that layout. attachToRoot stays false and the parent only supplies layout
            // params.
            val root = inflater.inflate(R.layout.fragment_transcript, parent, false)
            // A null parent with attachToParent true leaves the view detached, because the safe
            // call skips addView.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentSummaryBinding {
            // Lookup order decides which id the error names when several are missing;
            // summaryInfoRow is checked first.
            val summaryInfoRow = rootView.findViewById<LinearLayout>(R.id.summaryInfoRow) ?: throw missing(rootView, R.id.summaryInfoRow)
            val languageFlag = rootView.findViewById<ImageView>(R.id.languageFlag) ?: throw missing(rootView, R.id.languageFlag)
            val wordCountText = rootView.findViewById<TextView>(R.id.wordCountText) ?: throw missing(rootView, R.id.wordCountText)
            // The NestedScrollView and summaryText are separate lookups. bind only requires both
            // to exist under the root, not that one sits inside the other.
            val summaryContainer = rootView.findViewById<NestedScrollView>(R.id.summaryContainer) ?: throw missing(rootView, R.id.summaryContainer)
            val summaryText = rootView.findViewById<TextView>(R.id.summaryText) ?: throw missing(rootView, R.id.summaryText)
            val emptyState = rootView.findViewById<TextView>(R.id.emptyState) ?: throw missing(rootView, R.id.emptyState)
            val errorNotice = rootView.findViewById<TextView>(R.id.errorNotice) ?: throw missing(rootView, R.id.errorNotice)
            // The retry header, text, layout, hint and button are each required. A layout without
            // the retry group cannot be bound at all.
            val allowRetryHeader = rootView.findViewById<TextView>(R.id.allowRetryHeader) ?: throw missing(rootView, R.id.allowRetryHeader)
            val allowRetryText = rootView.findViewById<TextView>(R.id.allowRetryText) ?: throw missing(rootView, R.id.allowRetryText)
            val retryLayout = rootView.findViewById<LinearLayout>(R.id.retryLayout) ?: throw missing(rootView, R.id.retryLayout)
            val retryHint = rootView.findViewById<TextView>(R.id.retryHint) ?: throw missing(rootView, R.id.retryHint)
            val retryButton = rootView.findViewById<MaterialButton>(R.id.retryButton) ?: throw missing(rootView, R.id.retryButton)
            // Most children are TextViews, so the positional arguments must follow the constructor
            // order exactly or texts would swap fields. The root cast runs last.
            return FragmentSummaryBinding(rootView as ConstraintLayout, summaryInfoRow, languageFlag, wordCountText, summaryContainer, summaryText, emptyState, errorNotice, allowRetryHeader, allowRetryText, retryLayout, retryHint, retryButton)
        }

        /**
         * The exception is built here and thrown by the caller, with the missing id's full
         * resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
