/*
 * Inflates the dialog_export layout and resolves its options list and four buttons by id into one
 * holder, so callers reach the views through fields instead of repeated lookups. Every inflate
 * path inflates detached, optionally adds the root to the parent, and then hands the view to bind.
 * bind checks the ids in declaration order and stops at the first one that is missing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout dialog_export (export options dialog), looked up by id as a generated view binding does. */
class DialogExportBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val optionsList: RecyclerView,
    @JvmField val createRecap: MaterialButton,
    @JvmField val createMindmap: MaterialButton,
    @JvmField val deleteRecordingOutput: MaterialButton,
    @JvmField val saveToDeviceOutput: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogExportBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogExportBinding {
            // Attaching by hand after a detached inflate keeps bind's input the layout root, never
            // the parent.
            val root = inflater.inflate(R.layout.dialog_export, parent, false)
            // A null parent silently ignores attachToParent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): DialogExportBinding {
            val optionsList = rootView.findViewById<RecyclerView>(R.id.optionsList) ?: throw missing(rootView, R.id.optionsList)
            val createRecap = rootView.findViewById<MaterialButton>(R.id.createRecap) ?: throw missing(rootView, R.id.createRecap)
            val createMindmap = rootView.findViewById<MaterialButton>(R.id.createMindmap) ?: throw missing(rootView, R.id.createMindmap)
            val deleteRecordingOutput = rootView.findViewById<MaterialButton>(R.id.deleteRecordingOutput) ?: throw missing(rootView, R.id.deleteRecordingOutput)
            val saveToDeviceOutput = rootView.findViewById<MaterialButton>(R.id.saveToDeviceOutput) ?: throw missing(rootView, R.id.saveToDeviceOutput)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return DialogExportBinding(rootView as ConstraintLayout, optionsList, createRecap, createMindmap, deleteRecordingOutput, saveToDeviceOutput)
        }

        /**
         * Returns the exception for the caller to throw; getResourceName turns the id into its
         * readable resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
