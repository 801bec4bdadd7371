/*
 * Binds the transcript text tab. inflate creates the layout and hands its root to bind. bind finds
 * the list and passes the roots of the included top bar, player controls and bottom bar to their
 * own bindings. A missing view ends binding with a NullPointerException that names the first
 * absent id, in the order the views are looked up.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of layout fragment_transcription_text (transcript text tab), looked up by id as a generated view binding does. */
class FragmentTranscriptionTextBinding(
    @JvmField val root: FrameLayout,
    @JvmField val topBar: CardButtonBinding,
    @JvmField val rvLanguages: RecyclerView,
    @JvmField val playerControls: PlayerControlsBinding,
    @JvmField val bottomBar: CardButtonBinding
) {
    /** The outermost view of the layout. */
    fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTranscriptionTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTranscriptionTextBinding {
            // Inflating against the parent without attaching lets the parent's layout params
            // apply; the binding is built from the detached root either way.
            val root = inflater.inflate(R.layout.fragment_transcription_text, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentTranscriptionTextBinding {
            // The included bars are bound through CardButtonBinding.bind, so a view missing inside
            // the included layout fails there, before the outer check can run.
            val topBar = rootView.findViewById<View>(R.id.topBar)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.topBar)
            // The field rvLanguages holds the view whose id is rvContent, so when it is missing
            // the error names rvContent, not the field.
            val rvLanguages = rootView.findViewById<RecyclerView>(R.id.rvContent) ?: throw missing(rootView, R.id.rvContent)
            val playerControls = rootView.findViewById<View>(R.id.playerControls)?.let { PlayerControlsBinding.bind(it) } ?: throw missing(rootView, R.id.playerControls)
            val bottomBar = rootView.findViewById<View>(R.id.bottomBar)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.bottomBar)
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return FragmentTranscriptionTextBinding(rootView as FrameLayout, topBar, rvLanguages, playerControls, bottomBar)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
