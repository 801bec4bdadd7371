/*
 * Binds either a section header row or a popup menu frame through one private constructor. bind
 * fills only headerText, and the public constructor fills only cardView and listView. Callers must
 * therefore expect null in the fields of the mode they did not use.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * Either a list section header (layout header_item: headerText, MultiViewAdapter) or the frame of
 * a popup menu (PowerMenu layouts: a card holding a list, ListPopup); each way fills its own views.
 */
class HeaderItemBinding private constructor(
    @JvmField val root: View,
    @JvmField val cardView: View?,
    @JvmField val listView: View?,
    @JvmField val headerText: TextView?
) {
    /** A popup menu frame: [cardView] holds [listView]. */
    constructor(root: FrameLayout, cardView: CardView, listView: ListView) : this(root, cardView, listView, null)

    /**
     * Typed as a plain View because the root type differs between the two modes.
     */
    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): HeaderItemBinding = inflate(inflater, parent, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderItemBinding {
            // Both inflate overloads always give the header mode, since they inflate header_item
            // and go through bind.
            val root = inflater.inflate(R.layout.header_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds a section header. */
        @JvmStatic
        fun bind(rootView: View): HeaderItemBinding {
            // Only headerText is required; a missing one throws a NullPointerException naming the
            // full resource name of the id.
            val headerText = rootView.findViewById<TextView>(R.id.headerText)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.headerText))
            return HeaderItemBinding(rootView, null, null, headerText)
        }
    }
}
