/*
 * Gives typed access to the record screen layout's ConstraintLayout root and nine children. These
 * are the card, timer text, an indicator view, a custom WaveformView and five control buttons. The
 * inflate overloads produce the tree and pass it to bind. bind checks each id in turn and throws
 * on the first one absent, so every field of a built object is non-null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import unnamed.WaveformView

/** Views of layout fragment_record (record screen), looked up by id as a generated view binding does. */
class FragmentRecordBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recordCard: MaterialCardView,
    @JvmField val timerText: TextView,
    @JvmField val recordingIndicator: View,
    @JvmField val waveform: WaveformView,
    @JvmField val startButton: MaterialButton,
    @JvmField val pauseButton: MaterialButton,
    @JvmField val resumeButton: MaterialButton,
    @JvmField val stopButton: MaterialButton,
    @JvmField val discardButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRecordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRecordBinding {
            // attachToRoot is always false. A non-null parent only provides layout params until
            // the next line attaches the view.
            val root = inflater.inflate(R.layout.fragment_record, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentRecordBinding {
            val recordCard = rootView.findViewById<MaterialCardView>(R.id.recordCard) ?: throw missing(rootView, R.id.recordCard)
            val timerText = rootView.findViewById<TextView>(R.id.timerText) ?: throw missing(rootView, R.id.timerText)
            // The indicator is looked up as a plain View, so a view of any class under this id
            // satisfies it.
            val recordingIndicator = rootView.findViewById<View>(R.id.recordingIndicator) ?: throw missing(rootView, R.id.recordingIndicator)
            // WaveformView is a custom view class. A view of another class under this id passes
            // the null check but fails with a cast error instead of the missing-view exception.
            val waveform = rootView.findViewById<WaveformView>(R.id.waveform) ?: throw missing(rootView, R.id.waveform)
            // Start, pause, resume, stop and discard are five separate required lookups. Any one
            // of them missing stops the binding.
            val startButton = rootView.findViewById<MaterialButton>(R.id.startButton) ?: throw missing(rootView, R.id.startButton)
            val pauseButton = rootView.findViewById<MaterialButton>(R.id.pauseButton) ?: throw missing(rootView, R.id.pauseButton)
            val resumeButton = rootView.findViewById<MaterialButton>(R.id.resumeButton) ?: throw missing(rootView, R.id.resumeButton)
            val stopButton = rootView.findViewById<MaterialButton>(R.id.stopButton) ?: throw missing(rootView, R.id.stopButton)
            val discardButton = rootView.findViewById<MaterialButton>(R.id.discardButton) ?: throw missing(rootView, R.id.discardButton)
            // The children are passed by position, and the five buttons share a type. The order
            // here must therefore match the constructor exactly, or buttons would be bound to the
            // wrong fields. The root cast runs last.
            return FragmentRecordBinding(rootView as ConstraintLayout, recordCard, timerText, recordingIndicator, waveform, startButton, pauseButton, resumeButton, stopButton, discardButton)
        }

        /**
         * The exception is only built here; the caller's elvis throws it. getResourceName gives
         * the id's full package:type/entry name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
