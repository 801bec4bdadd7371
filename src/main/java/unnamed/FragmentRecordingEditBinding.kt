/*
 * Gives typed access to the recording edit layout's ConstraintLayout root and six children, and
 * implements NameInputBinding. clearNameIcon and confirmButton are getters returning ivClear and
 * tvDone. titleInput is a field set once from et at construction. Because every constructor field
 * is read-only, the alias and its source always refer to the same view. bind looks up each id in
 * order and throws on the first absent one.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_recording_edit (recording edit sheet), looked up by id as a generated view binding does. */
class FragmentRecordingEditBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btBack: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val et: TextInputEditText,
    @JvmField val ivClear: ImageView,
    @JvmField val rvTag: RecyclerView,
    @JvmField val tvDone: TextView
) : NameInputBinding {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [et], under the name other callers use. */
    @JvmField val titleInput: TextInputEditText = et

    /** The same view as [ivClear], under the name other callers use. */
    override val clearNameIcon: ImageView get() = ivClear

    /** The same view as [tvDone], under the name other callers use. */
    override val confirmButton: TextView get() = tvDone

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRecordingEditBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRecordingEditBinding {
            // attachToRoot is always false. Any parent only shapes the root's layout params until
            // the next line adds it.
            val root = inflater.inflate(R.layout.fragment_recording_edit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentRecordingEditBinding {
            val btBack = rootView.findViewById<ImageView>(R.id.btBack) ?: throw missing(rootView, R.id.btBack)
            val tvName = rootView.findViewById<TextView>(R.id.tvName) ?: throw missing(rootView, R.id.tvName)
            // This edit text also backs titleInput, so a missing et leaves no view for that alias
            // and binding stops here.
            val et = rootView.findViewById<TextInputEditText>(R.id.et) ?: throw missing(rootView, R.id.et)
            val ivClear = rootView.findViewById<ImageView>(R.id.ivClear) ?: throw missing(rootView, R.id.ivClear)
            val rvTag = rootView.findViewById<RecyclerView>(R.id.rvTag) ?: throw missing(rootView, R.id.rvTag)
            val tvDone = rootView.findViewById<TextView>(R.id.tvDone) ?: throw missing(rootView, R.id.tvDone)
            // The arguments are positional. The two ImageViews, btBack and ivClear, share a type,
            // so their order against the constructor matters. The root cast runs after every
            // lookup.
            return FragmentRecordingEditBinding(rootView as ConstraintLayout, btBack, tvName, et, ivClear, rvTag, tvDone)
        }

        /**
         * The exception is only built here and thrown by the caller's elvis, with the id's full
         * resource name in the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
