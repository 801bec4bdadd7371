/*
 * Inflates the detail_item row and looks up its child views by id into one holder, throwing a
 * NullPointerException that names the first id it cannot find. The private primary constructor has
 * slots for both row kinds, and each public constructor fills three of them and leaves the other
 * kind's slots null. Only bind is offered here, and it fills the label/value slots. So a binding
 * made by inflate or bind always has null headerText, takesIcon and contentText.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of layout detail_item. The layout serves two lists: a label/value row (MultiViewAdapter:
 * divider, detailLabel, value) and a transcript segment row (TranscriptSegmentAdapter: statusIcon
 * as the header text, takesIcon, time as the content text); each constructor fills its own set.
 */
class DetailItemBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val divider: View?,
    @JvmField val labelView: TextView?,
    @JvmField val valueView: TextView?,
    @JvmField val headerText: TextView?,
    @JvmField val takesIcon: View?,
    @JvmField val contentText: TextView?
) {
    /** A label/value row. */
    constructor(root: ConstraintLayout, divider: View, labelView: TextView, valueView: TextView) :
        this(root, divider, labelView, valueView, null, null, null)

    /** A transcript segment row. */
    constructor(root: ConstraintLayout, headerText: TextView, takesIcon: View, contentText: TextView) :
        this(root, null, null, null, headerText, takesIcon, contentText)

    /** The row view, under the name MultiViewAdapter uses. */
    @JvmField val rootView: View = root

    /**
     * Returns the same object as root and rootView, typed as the layout's ConstraintLayout.
     */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DetailItemBinding {
            // Inflates detached and adds the view by hand afterwards. The parent still supplies
            // layout params, and with a null parent nothing is attached whatever attachToParent
            // says.
            val root = inflater.inflate(R.layout.detail_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds a label/value row. */
        @JvmStatic
        fun bind(rootView: View): DetailItemBinding {
            // Lookups run in declaration order, so when several ids are absent the exception names
            // only the first.
            val divider = rootView.findViewById<View>(R.id.divider) ?: throw missing(rootView, R.id.divider)
            val label = rootView.findViewById<TextView>(R.id.detailLabel) ?: throw missing(rootView, R.id.detailLabel)
            val value = rootView.findViewById<TextView>(R.id.value) ?: throw missing(rootView, R.id.value)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return DetailItemBinding(rootView as ConstraintLayout, divider, label, value)
        }

        /**
         * Builds the exception rather than throwing it, so each lookup can write throw
         * missing(...) after its elvis operator.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
