/*
 * Gives typed access to the transcript segments layout. Both inflate overloads end in bind, which
 * looks up the required RecyclerView and wraps it together with the root, so every way of creating
 * the binding does the same checks.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of layout fragment_transcript_segments (transcript segments), looked up by id as a generated view binding does. */
class FragmentTranscriptBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val segmentsList: RecyclerView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTranscriptBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTranscriptBinding {
            // The parent is passed so the root gets that parent's layout params, but attaching is
            // left to the next line. With a null parent nothing is added, even when attachToParent
            // is true.
            val root = inflater.inflate(R.layout.fragment_transcript_segments, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentTranscriptBinding {
            val segmentsList = rootView.findViewById<RecyclerView>(R.id.segmentsList) ?: throw missing(rootView, R.id.segmentsList)
            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            return FragmentTranscriptBinding(rootView as ConstraintLayout, segmentsList)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
