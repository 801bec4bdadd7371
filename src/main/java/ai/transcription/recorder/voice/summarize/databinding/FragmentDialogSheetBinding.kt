/*
 * Wraps the customer service sheet: a close icon, an options list, two text inputs, a progress
 * indicator and a send button under a ConstraintLayout root. inflate builds the views and
 * delegates to bind. bind is the single place where the six child ids are checked, so a holder
 * exists only if every view was found.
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
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_dialog_sheet (customer service sheet), looked up by id as a generated view binding does. */
class FragmentDialogSheetBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val optionsList: RecyclerView,
    @JvmField val titleInput: TextInputEditText,
    @JvmField val descriptionInput: TextInputEditText,
    @JvmField val progress: CircularProgressIndicator,
    @JvmField val sendButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Same as inflate(inflater, null, false), so the result is never attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDialogSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDialogSheetBinding {
            // attachToRoot is fixed at false so this returns the layout root; attaching to parent
            // is done separately and only on request.
            val root = inflater.inflate(R.layout.fragment_dialog_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentDialogSheetBinding {
            // findViewById searches rootView itself and all its descendants, so a view with this
            // id anywhere in the tree satisfies the check. With duplicate ids, the first match
            // found is used.
            val closeButton = rootView.findViewById<ImageView>(R.id.closeButton) ?: throw missing(rootView, R.id.closeButton)
            val optionsList = rootView.findViewById<RecyclerView>(R.id.optionsList) ?: throw missing(rootView, R.id.optionsList)
            val titleInput = rootView.findViewById<TextInputEditText>(R.id.titleInput) ?: throw missing(rootView, R.id.titleInput)
            val descriptionInput = rootView.findViewById<TextInputEditText>(R.id.descriptionInput) ?: throw missing(rootView, R.id.descriptionInput)
            val progress = rootView.findViewById<CircularProgressIndicator>(R.id.progress) ?: throw missing(rootView, R.id.progress)
            val sendButton = rootView.findViewById<MaterialButton>(R.id.sendButton) ?: throw missing(rootView, R.id.sendButton)
            // A root of any type other than ConstraintLayout throws ClassCastException here, after
            // all six children were found.
            return FragmentDialogSheetBinding(rootView as ConstraintLayout, closeButton, optionsList, titleInput, descriptionInput, progress, sendButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
