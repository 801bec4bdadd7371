/*
 * Holds the views of the layout it inflates: language selector, icon and selected-language label,
 * a scroll section with the bullet text, a retry header, a dialog button, and a retry area with
 * hint and button. A binding comes from inflating the layout or from bind on an existing root.
 * inflate always inflates detached and adds the root itself when asked. bind finds each child by
 * id in constructor order and throws NullPointerException naming the first one missing, so a
 * layout without any of these ids cannot produce a binding.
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

/** Views of layout fragment_transcript_search (bullet points tab), looked up by id as a generated view binding does. */
class FragmentBulletPointsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val spokenLanguageSelector: TextView,
    @JvmField val spokenLanguageIcon: ImageView,
    @JvmField val selectedSpokenLanguage: TextView,
    @JvmField val bulletsSection: NestedScrollView,
    @JvmField val bulletsTextView: TextView,
    @JvmField val allowRetryHeader: TextView,
    @JvmField val openSpokenLanguageDialog: MaterialButton,
    @JvmField val retryErrorText: LinearLayout,
    @JvmField val retryLayout: LinearLayout,
    @JvmField val retryHint: TextView,
    @JvmField val retryButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentBulletPointsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBulletPointsBinding {
            // Inflating with attach false returns the layout's root rather than the parent, while
            // the parent still supplies layout params.
            val root = inflater.inflate(R.layout.fragment_transcript_search, parent, false)
            // With a null parent, a true attachToParent does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentBulletPointsBinding {
            // Every one of these views is required: any null result stops binding before the
            // others are looked up.
            val spokenLanguageSelector = rootView.findViewById<TextView>(R.id.spokenLanguageSelector) ?: throw missing(rootView, R.id.spokenLanguageSelector)
            val spokenLanguageIcon = rootView.findViewById<ImageView>(R.id.spokenLanguageIcon) ?: throw missing(rootView, R.id.spokenLanguageIcon)
            val selectedSpokenLanguage = rootView.findViewById<TextView>(R.id.selectedSpokenLanguage) ?: throw missing(rootView, R.id.selectedSpokenLanguage)
            val bulletsSection = rootView.findViewById<NestedScrollView>(R.id.bulletsSection) ?: throw missing(rootView, R.id.bulletsSection)
            val bulletsTextView = rootView.findViewById<TextView>(R.id.bulletsTextView) ?: throw missing(rootView, R.id.bulletsTextView)
            val allowRetryHeader = rootView.findViewById<TextView>(R.id.allowRetryHeader) ?: throw missing(rootView, R.id.allowRetryHeader)
            val openSpokenLanguageDialog = rootView.findViewById<MaterialButton>(R.id.openSpokenLanguageDialog) ?: throw missing(rootView, R.id.openSpokenLanguageDialog)
            // retryErrorText is looked up as a LinearLayout. If the view with this id is not a
            // LinearLayout, the assignment throws ClassCastException instead of the missing-view
            // error.
            val retryErrorText = rootView.findViewById<LinearLayout>(R.id.retryErrorText) ?: throw missing(rootView, R.id.retryErrorText)
            val retryLayout = rootView.findViewById<LinearLayout>(R.id.retryLayout) ?: throw missing(rootView, R.id.retryLayout)
            val retryHint = rootView.findViewById<TextView>(R.id.retryHint) ?: throw missing(rootView, R.id.retryHint)
            val retryButton = rootView.findViewById<MaterialButton>(R.id.retryButton) ?: throw missing(rootView, R.id.retryButton)
            // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
            return FragmentBulletPointsBinding(rootView as ConstraintLayout, spokenLanguageSelector, spokenLanguageIcon, selectedSpokenLanguage, bulletsSection, bulletsTextView, allowRetryHeader, openSpokenLanguageDialog, retryErrorText, retryLayout, retryHint, retryButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
