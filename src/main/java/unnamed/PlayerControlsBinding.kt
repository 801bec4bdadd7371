/*
 * Holds the views of the player controls layout so callers reach them as fields instead of
 * repeated lookups. inflate creates the layout and hands it to bind, which finds each required
 * view by id and builds the holder. The alias fields point at the same view objects as the primary
 * ones, so either name changes the same view.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

/** Views of layout layout_player_controls (player controls card), looked up by id as a generated view binding does. */
class PlayerControlsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val playerCard: MaterialCardView,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val playPauseButton: ImageView,
    @JvmField val rewindButton: ImageView,
    @JvmField val forwardButton: ImageView,
    @JvmField val seekSlider: Slider,
    @JvmField val positionText: TextView,
    @JvmField val durationText: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [rewindButton], under the name other callers use. */
    @JvmField val ivSkipBack: ImageView = rewindButton

    /** The same view as [forwardButton], under the name other callers use. */
    @JvmField val ivSkipForward: ImageView = forwardButton

    /** The same view as [seekSlider], under the name other callers use. */
    @JvmField val slider: Slider = seekSlider

    /** The same view as [playPauseButton], under the name other callers use. */
    @JvmField val btnPlayPause: ImageView = playPauseButton

    companion object {
        /**
         * The one-argument form inflates without a parent and never attaches.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlayerControlsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlayerControlsBinding {
            // Inflation never attaches by itself; when asked, the root is added afterwards. With a
            // null parent, attachToParent has no effect.
            val root = inflater.inflate(R.layout.layout_player_controls, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): PlayerControlsBinding {
            // Views are looked up in this fixed order, so the first missing id in that order is
            // the one named in the error.
            val playerCard = rootView.findViewById<MaterialCardView>(R.id.playerCard) ?: throw missing(rootView, R.id.playerCard)
            val loadingIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.loadingIndicator) ?: throw missing(rootView, R.id.loadingIndicator)
            val playPauseButton = rootView.findViewById<ImageView>(R.id.playPauseButton) ?: throw missing(rootView, R.id.playPauseButton)
            val rewindButton = rootView.findViewById<ImageView>(R.id.rewindButton) ?: throw missing(rootView, R.id.rewindButton)
            val forwardButton = rootView.findViewById<ImageView>(R.id.forwardButton) ?: throw missing(rootView, R.id.forwardButton)
            val seekSlider = rootView.findViewById<Slider>(R.id.seekSlider) ?: throw missing(rootView, R.id.seekSlider)
            val positionText = rootView.findViewById<TextView>(R.id.positionText) ?: throw missing(rootView, R.id.positionText)
            val durationText = rootView.findViewById<TextView>(R.id.durationText) ?: throw missing(rootView, R.id.durationText)
            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            return PlayerControlsBinding(rootView as ConstraintLayout, playerCard, loadingIndicator, playPauseButton, rewindButton, forwardButton, seekSlider, positionText, durationText)
        }

        /**
         * The message carries the full resource name of the missing id, looked up through the
         * root's resources.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
