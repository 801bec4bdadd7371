/*
 * Wraps the player sheet under a ConstraintLayout root: a title, play, rewind and forward icons, a
 * loading indicator, a slider, two time texts, a divider and an icon. inflate builds the views and
 * calls bind, which finds each one by id and throws on the first missing. asAudioPlayer passes
 * eight of these same view references to a new unnamed.FragmentAudioPlayerBinding in that type's
 * argument order, leaving out title, dividerBottom and playerIcon. Each call builds a fresh object
 * that shares the views with this holder.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

/** Views of layout fragment_player (player sheet), looked up by id as a generated view binding does. */
class FragmentPlayerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val title: TextView,
    @JvmField val playButton: ImageView,
    @JvmField val rewindButton: ImageView,
    @JvmField val forwardButton: ImageView,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val slider: Slider,
    @JvmField val timeText: TextView,
    @JvmField val timeEndText: TextView,
    @JvmField val dividerBottom: View,
    @JvmField val playerIcon: ImageView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same controls under the names the player-state binder (ViewBinder#12) reads. */
    fun asAudioPlayer(): unnamed.FragmentAudioPlayerBinding =
        unnamed.FragmentAudioPlayerBinding(root, loadingIndicator, slider, timeText, timeEndText, rewindButton, playButton, forwardButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlayerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPlayerBinding {
            // With attachToRoot false the root is returned even when parent is given, and it joins
            // parent only through the addView below.
            val root = inflater.inflate(R.layout.fragment_player, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentPlayerBinding {
            // Field names differ from the layout ids here: title comes from item_title, playButton
            // from playicon and loadingIndicator from playback_loading. A layout change must keep
            // these ids, not the field names.
            val title = rootView.findViewById<TextView>(R.id.item_title) ?: throw missing(rootView, R.id.item_title)
            val playButton = rootView.findViewById<ImageView>(R.id.playicon) ?: throw missing(rootView, R.id.playicon)
            val rewindButton = rootView.findViewById<ImageView>(R.id.rewindButton) ?: throw missing(rootView, R.id.rewindButton)
            val forwardButton = rootView.findViewById<ImageView>(R.id.forwardButton) ?: throw missing(rootView, R.id.forwardButton)
            val loadingIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.playback_loading) ?: throw missing(rootView, R.id.playback_loading)
            // slider, timeText and timeEndText read player_slider, player_time and
            // player_time_end; asAudioPlayer hands these same views on through these fields.
            val slider = rootView.findViewById<Slider>(R.id.player_slider) ?: throw missing(rootView, R.id.player_slider)
            val timeText = rootView.findViewById<TextView>(R.id.player_time) ?: throw missing(rootView, R.id.player_time)
            val timeEndText = rootView.findViewById<TextView>(R.id.player_time_end) ?: throw missing(rootView, R.id.player_time_end)
            val dividerBottom = rootView.findViewById<View>(R.id.divider_bottom) ?: throw missing(rootView, R.id.divider_bottom)
            val playerIcon = rootView.findViewById<ImageView>(R.id.player_icon) ?: throw missing(rootView, R.id.player_icon)
            // The cast to ConstraintLayout comes only after all ten children are found.
            return FragmentPlayerBinding(rootView as ConstraintLayout, title, playButton, rewindButton, forwardButton, loadingIndicator, slider, timeText, timeEndText, dividerBottom, playerIcon)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
