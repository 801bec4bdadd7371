/*
 * Wraps the permissions screen: a close icon, a RecyclerView, a nested settings card and a
 * continue button under a ConstraintLayout root. inflate builds the views and calls bind, which
 * finds each child by id. The view found under settingsCard is itself passed to
 * CardButtonBinding.bind, so one bind call also builds the nested holder.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import unnamed.CardButtonBinding

/** Views of layout fragment_permissions (permissions screen), looked up by id as a generated view binding does. */
class FragmentPermissionsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val settingsCard: CardButtonBinding,
    @JvmField val continueButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPermissionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPermissionsBinding {
            // A fixed attachToRoot of false keeps the return value the layout root; attaching to
            // parent is done by hand.
            val root = inflater.inflate(R.layout.fragment_permissions, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentPermissionsBinding {
            val closeButton = rootView.findViewById<ImageView>(R.id.closeButton) ?: throw missing(rootView, R.id.closeButton)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            // The elvis covers the whole chain, so a missing settingsCard view is reported under
            // its own id. Anything CardButtonBinding.bind throws is not caught here and reaches
            // the caller.
            val settingsCard = rootView.findViewById<View>(R.id.settingsCard)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.settingsCard)
            val continueButton = rootView.findViewById<MaterialButton>(R.id.continueButton) ?: throw missing(rootView, R.id.continueButton)
            return FragmentPermissionsBinding(rootView as ConstraintLayout, closeButton, recyclerView, settingsCard, continueButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
