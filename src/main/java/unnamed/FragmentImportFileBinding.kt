/*
 * Gives typed access to the import file layout's ConstraintLayout root and eight children, one of
 * them a nested CardButtonBinding. bind looks up each id in order and stops at the first absent
 * one with an exception naming it. valueText overrides ValueTextBinding, so code typed to that
 * interface reaches the same TextView.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_import_file (import file sheet), looked up by id as a generated view binding does. */
class FragmentImportFileBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val card: CardButtonBinding,
    override val valueText: TextView,
    @JvmField val selectButton: MaterialButton,
    @JvmField val optionsGroup: RadioGroup,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val actionButton: MaterialButton
) : ValueTextBinding {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentImportFileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImportFileBinding {
            // attachToRoot is always false. The parent, if any, only shapes the root's layout
            // params until the next line adds the view.
            val root = inflater.inflate(R.layout.fragment_import_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentImportFileBinding {
            val closeButton = rootView.findViewById<ImageView>(R.id.closeButton) ?: throw missing(rootView, R.id.closeButton)
            val titleText = rootView.findViewById<TextView>(R.id.titleText) ?: throw missing(rootView, R.id.titleText)
            // The card id is looked up as a plain View and then handed to CardButtonBinding.bind
            // for its own children. If no view has that id, let is skipped and the elvis throws
            // naming card.
            val card = rootView.findViewById<View>(R.id.card)?.let { CardButtonBinding.bind(it) } ?: throw missing(rootView, R.id.card)
            // This view backs the ValueTextBinding override, so binding fails here rather than
            // leaving that interface without a view.
            val valueText = rootView.findViewById<TextView>(R.id.valueText) ?: throw missing(rootView, R.id.valueText)
            val selectButton = rootView.findViewById<MaterialButton>(R.id.selectButton) ?: throw missing(rootView, R.id.selectButton)
            val optionsGroup = rootView.findViewById<RadioGroup>(R.id.optionsGroup) ?: throw missing(rootView, R.id.optionsGroup)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val actionButton = rootView.findViewById<MaterialButton>(R.id.actionButton) ?: throw missing(rootView, R.id.actionButton)
            // The arguments are positional and must follow the constructor's order. The root cast
            // comes after every lookup has passed.
            return FragmentImportFileBinding(rootView as ConstraintLayout, closeButton, titleText, card, valueText, selectButton, optionsGroup, recyclerView, actionButton)
        }

        /**
         * The exception is only built here and thrown by the caller. Its message carries the full
         * resource name of the missing id.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
