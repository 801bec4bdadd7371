/*
 * Binds the voice input sheet. inflate creates the layout and hands its root to bind, which
 * requires the list and the action button and wraps them together with the root.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_voice_input (voice input sheet), looked up by id as a generated view binding does. */
class FragmentVoiceInputBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val actionButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVoiceInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVoiceInputBinding {
            // With attachToParent true and a non-null parent, the root is added as the parent's
            // last child; with a null parent the flag has no effect.
            val root = inflater.inflate(R.layout.fragment_voice_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentVoiceInputBinding {
            // The list is looked up before the button, so when both are missing the message names
            // recyclerView.
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val actionButton = rootView.findViewById<MaterialButton>(R.id.actionButton) ?: throw missing(rootView, R.id.actionButton)
            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return FragmentVoiceInputBinding(rootView as ConstraintLayout, recyclerView, actionButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
