/*
 * Wraps the video screen under a ConstraintLayout root: a media3 PlayerView, a border and a
 * loading view, a loading indicator, two card buttons with their icons and a seek bar. The usual
 * path is inflate, which hands the root to bind for id lookups. The secondary constructor instead
 * takes five views a caller already holds, in an order different from the fields, and casts three
 * of them. It gets the root plus the back card, back icon, share card and seek bar by calling
 * bindingRoot and bindingChild with videoBorder and the name layout/fragment_video.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import unnamed.bindingChild
import unnamed.bindingRoot

/** Views of layout fragment_video (video screen), looked up by id as a generated view binding does. */
class FragmentVideoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val playerView: PlayerView,
    @JvmField val videoBorder: View,
    @JvmField val loadingView: View,
    @JvmField val loadingIndicator: CircularProgressIndicator,
    @JvmField val firstButton: MaterialCardView,
    @JvmField val buttonBackIcon: ImageView,
    @JvmField val secondButton: MaterialCardView,
    @JvmField val buttonShareIcon: ImageView,
    @JvmField val seekBar: SeekBar
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** Built from the views a caller already looked up; the others are found from the layout root. */
    constructor(buttonShareIcon: View, playerView: View, loadingIndicator: View, loadingView: View, videoBorder: View) : this(
        bindingRoot(videoBorder, "layout/fragment_video") as ConstraintLayout,
        playerView as PlayerView,
        videoBorder,
        loadingView,
        loadingIndicator as CircularProgressIndicator,
        bindingChild(videoBorder, "layout/fragment_video", R.id.buttonBack),
        bindingChild(videoBorder, "layout/fragment_video", R.id.buttonBackIcon),
        bindingChild(videoBorder, "layout/fragment_video", R.id.buttonShare),
        buttonShareIcon as ImageView,
        bindingChild(videoBorder, "layout/fragment_video", R.id.seekBar)
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVideoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoBinding {
            // attachToRoot is always false so this returns the layout root rather than parent.
            val root = inflater.inflate(R.layout.fragment_video, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentVideoBinding {
            // A view of another class under this id throws ClassCastException when assigned to the
            // typed val, rather than the missing-view exception.
            val playerView = rootView.findViewById<PlayerView>(R.id.playerView) ?: throw missing(rootView, R.id.playerView)
            // videoBorder and loadingView are kept as plain Views, so any view type under these
            // ids passes.
            val videoBorder = rootView.findViewById<View>(R.id.videoBorder) ?: throw missing(rootView, R.id.videoBorder)
            val loadingView = rootView.findViewById<View>(R.id.loadingView) ?: throw missing(rootView, R.id.loadingView)
            val loadingIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.loadingIndicator) ?: throw missing(rootView, R.id.loadingIndicator)
            // The back and share cards are stored as firstButton and secondButton, read from the
            // buttonBack and buttonShare ids; their icons keep the id names.
            val firstButton = rootView.findViewById<MaterialCardView>(R.id.buttonBack) ?: throw missing(rootView, R.id.buttonBack)
            val buttonBackIcon = rootView.findViewById<ImageView>(R.id.buttonBackIcon) ?: throw missing(rootView, R.id.buttonBackIcon)
            val secondButton = rootView.findViewById<MaterialCardView>(R.id.buttonShare) ?: throw missing(rootView, R.id.buttonShare)
            val buttonShareIcon = rootView.findViewById<ImageView>(R.id.buttonShareIcon) ?: throw missing(rootView, R.id.buttonShareIcon)
            val seekBar = rootView.findViewById<SeekBar>(R.id.seekBar) ?: throw missing(rootView, R.id.seekBar)
            // The root cast runs last, after all nine children were found.
            return FragmentVideoBinding(rootView as ConstraintLayout, playerView, videoBorder, loadingView, loadingIndicator, firstButton, buttonBackIcon, secondButton, buttonShareIcon, seekBar)
        }

        // Produces the exception for bind to throw; the message carries the full resource name
        // from getResourceName, not the bare number.
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
