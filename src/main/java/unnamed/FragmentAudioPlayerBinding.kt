/*
 * Holds the audio player's views: a loading indicator, a seek slider, position and duration
 * labels, and rewind, play/pause and forward buttons. A binding comes from inflating the layout or
 * from bind on an existing root. inflate always inflates the layout detached and adds the root
 * itself when asked. bind finds each child by id in a fixed order and throws NullPointerException
 * at the first one missing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

/** Views of layout fragment_audio_player (audio player), looked up by id as a generated view binding does. */
class FragmentAudioPlayerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val seekSlider: Slider,
    @JvmField val positionText: TextView,
    @JvmField val durationText: TextView,
    @JvmField val rewindButton: ImageView,
    @JvmField val playPauseButton: ImageView,
    @JvmField val forwardButton: ImageView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAudioPlayerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAudioPlayerBinding {
            // Inflating with attach false returns the layout's own root, not the parent, and still
            // takes layout params from the parent.
            val root = inflater.inflate(R.layout.fragment_audio_player, parent, false)
            // With a null parent, a true attachToParent does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentAudioPlayerBinding {
            // The lookups run in constructor order, so the first missing view in this sequence is
            // the one named in the error.
            val loadingIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.loadingIndicator) ?: throw missing(rootView, R.id.loadingIndicator)
            val seekSlider = rootView.findViewById<Slider>(R.id.seekSlider) ?: throw missing(rootView, R.id.seekSlider)
            val positionText = rootView.findViewById<TextView>(R.id.positionText) ?: throw missing(rootView, R.id.positionText)
            val durationText = rootView.findViewById<TextView>(R.id.durationText) ?: throw missing(rootView, R.id.durationText)
            val rewindButton = rootView.findViewById<ImageView>(R.id.rewindButton) ?: throw missing(rootView, R.id.rewindButton)
            val playPauseButton = rootView.findViewById<ImageView>(R.id.playPauseButton) ?: throw missing(rootView, R.id.playPauseButton)
            val forwardButton = rootView.findViewById<ImageView>(R.id.forwardButton) ?: throw missing(rootView, R.id.forwardButton)
            // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
            return FragmentAudioPlayerBinding(rootView as ConstraintLayout, loadingIndicator, seekSlider, positionText, durationText, rewindButton, playPauseButton, forwardButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
