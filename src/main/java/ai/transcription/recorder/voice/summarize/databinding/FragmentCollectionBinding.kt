/*
 * Holds the recordings list screen's views: a search field with search and clear icons, a sort
 * card, the recordings RecyclerView, two included card buttons, a media player card and an
 * overlay. inflate never attaches during inflation and adds the root to the parent only on request
 * before binding. bind finds each id in order, throws on the first missing one, and wraps the two
 * included cards in CardButtonBinding. searchInput is a second field that points at the same view
 * as etSearch.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import unnamed.CardButtonBinding

/** Views of layout fragment_collection (recordings list), looked up by id as a generated view binding does. */
class FragmentCollectionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cardView: MaterialCardView,
    @JvmField val etSearch: TextInputEditText,
    @JvmField val btSearch: ImageView,
    @JvmField val sortCard: MaterialCardView,
    @JvmField val rvRecordings: RecyclerView,
    @JvmField val meetingRecordBtn: CardButtonBinding,
    @JvmField val importAudioBtn: CardButtonBinding,
    @JvmField val ivClearSearch: ImageView,
    @JvmField val mediaPlayer: MaterialCardView,
    @JvmField val overlay: FrameLayout
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [etSearch], under the name other callers use. */
    @JvmField val searchInput: TextInputEditText = etSearch

    companion object {
        /**
         * Parentless inflation; the root is returned without being attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCollectionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCollectionBinding {
            // With attachToRoot false, inflate returns the layout's own root, which bind requires,
            // and attachment is left to the next line.
            val root = inflater.inflate(R.layout.fragment_collection, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentCollectionBinding {
            // Views are looked up in declaration order, so the exception names the first absent
            // id.
            val cardView = rootView.findViewById<MaterialCardView>(R.id.cardView) ?: throw missing(rootView, R.id.cardView)
            val etSearch = rootView.findViewById<TextInputEditText>(R.id.etSearch) ?: throw missing(rootView, R.id.etSearch)
            val btSearch = rootView.findViewById<ImageView>(R.id.btSearch) ?: throw missing(rootView, R.id.btSearch)
            val sortCard = rootView.findViewById<MaterialCardView>(R.id.sortCard) ?: throw missing(rootView, R.id.sortCard)
            val rvRecordings = rootView.findViewById<RecyclerView>(R.id.rvRecordings) ?: throw missing(rootView, R.id.rvRecordings)
            // The record and import buttons are included card layouts, each bound by passing its
            // root view to CardButtonBinding.bind.
            val meetingRecordBtn = rootView.findViewById<View>(R.id.meetingRecordBtn)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.meetingRecordBtn)
            val importAudioBtn = rootView.findViewById<View>(R.id.importAudioBtn)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.importAudioBtn)
            val ivClearSearch = rootView.findViewById<ImageView>(R.id.ivClearSearch) ?: throw missing(rootView, R.id.ivClearSearch)
            val mediaPlayer = rootView.findViewById<MaterialCardView>(R.id.mediaPlayer) ?: throw missing(rootView, R.id.mediaPlayer)
            val overlay = rootView.findViewById<FrameLayout>(R.id.overlay) ?: throw missing(rootView, R.id.overlay)
            // searchInput is not a constructor argument; it is set from etSearch while the object
            // is built, so both fields always hold the same TextInputEditText. The root must be a
            // ConstraintLayout.
            return FragmentCollectionBinding(rootView as ConstraintLayout, cardView, etSearch, btSearch, sortCard, rvRecordings, meetingRecordBtn, importAudioBtn, ivClearSearch, mediaPlayer, overlay)
        }

        /**
         * The message carries the id's full resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
