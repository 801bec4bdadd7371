/*
 * Holds the account header's title text and settings button. inflate builds the header layout,
 * adds it to the parent only when asked, and hands the root to bind, which looks up both views and
 * fails fast with the missing id's resource name.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of layout layout_account_header (account header), looked up by id as a generated view binding does. */
class AccountHeaderBinding(
    @JvmField val root: LinearLayout,
    @JvmField val headerTitle: TextView,
    @JvmField val headerSettingBtn: ImageView
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountHeaderBinding {
            val root = inflater.inflate(R.layout.layout_account_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): AccountHeaderBinding {
            val headerTitle = rootView.findViewById<TextView>(R.id.headerTitle) ?: throw missing(rootView, R.id.headerTitle)
            val headerSettingBtn = rootView.findViewById<ImageView>(R.id.headerSettingBtn) ?: throw missing(rootView, R.id.headerSettingBtn)
            // The layout's root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException after both lookups have succeeded.
            return AccountHeaderBinding(rootView as LinearLayout, headerTitle, headerSettingBtn)
        }

        /**
         * getResourceName turns the id into its package:type/name form for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
