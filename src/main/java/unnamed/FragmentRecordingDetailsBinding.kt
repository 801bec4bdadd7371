/*
 * Gives typed access to the recording details layout's ConstraintLayout root and ten children.
 * These include a list, a Slider with its value and end labels, a text input and two buttons. Both
 * inflate overloads end in bind, which looks up every id in order and throws on the first one
 * missing. A built object therefore always holds all ten views.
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
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_recording_details (recording details sheet), looked up by id as a generated view binding does. */
class FragmentRecordingDetailsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val sliderValueText: TextView,
    @JvmField val slider: Slider,
    @JvmField val sliderStartLabel: TextView,
    @JvmField val sliderEndLabel: TextView,
    @JvmField val inputEditText: TextInputEditText,
    @JvmField val btnSend: MaterialButton,
    @JvmField val actionButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRecordingDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRecordingDetailsBinding {
            // attachToRoot is always false. The parent, if given, only supplies layout params for
            // the root before the next line attaches it.
            val root = inflater.inflate(R.layout.fragment_recording_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentRecordingDetailsBinding {
            // Lookup order decides which id the exception names when several are missing;
            // closeButton is checked first.
            val closeButton = rootView.findViewById<ImageView>(R.id.closeButton) ?: throw missing(rootView, R.id.closeButton)
            val titleText = rootView.findViewById<TextView>(R.id.titleText) ?: throw missing(rootView, R.id.titleText)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: throw missing(rootView, R.id.recyclerView)
            val sliderValueText = rootView.findViewById<TextView>(R.id.sliderValueText) ?: throw missing(rootView, R.id.sliderValueText)
            // The slider, its value text and its two end labels are bound as separate views.
            // Nothing here ties the labels' text to the slider's range or value.
            val slider = rootView.findViewById<Slider>(R.id.slider) ?: throw missing(rootView, R.id.slider)
            val sliderStartLabel = rootView.findViewById<TextView>(R.id.sliderStartLabel) ?: throw missing(rootView, R.id.sliderStartLabel)
            val sliderEndLabel = rootView.findViewById<TextView>(R.id.sliderEndLabel) ?: throw missing(rootView, R.id.sliderEndLabel)
            // The edit text and btnSend are independent fields. No listener or text watcher is
            // attached during binding.
            val inputEditText = rootView.findViewById<TextInputEditText>(R.id.inputEditText) ?: throw missing(rootView, R.id.inputEditText)
            val btnSend = rootView.findViewById<MaterialButton>(R.id.btnSend) ?: throw missing(rootView, R.id.btnSend)
            val actionButton = rootView.findViewById<MaterialButton>(R.id.actionButton) ?: throw missing(rootView, R.id.actionButton)
            // Several TextViews and both MaterialButtons share a type, so the positional arguments
            // must keep the constructor's order. The ConstraintLayout cast is applied only after
            // all lookups pass.
            return FragmentRecordingDetailsBinding(rootView as ConstraintLayout, closeButton, titleText, recyclerView, sliderValueText, slider, sliderStartLabel, sliderEndLabel, inputEditText, btnSend, actionButton)
        }

        /**
         * The exception is built here but thrown by the caller. Its message names the missing id
         * by full resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
