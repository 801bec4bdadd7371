/*
 * Holds the views of one recordings-list row and finds them by id once, so the adapter can update
 * a row without repeated lookups. inflate builds the row from the layout and hands it to bind.
 * bind looks up each view, wraps the five icon buttons with IconButtonBinding and fails fast with
 * a NullPointerException that names the first id it cannot find. Field names do not always match
 * layout ids: for example, transcriptActionButton comes from deleteButton and sourceIcon comes
 * from importIcon. Check bind before renaming either side.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** Views of layout recording_item (recordings list row), looked up by id as a generated view binding does. */
class RecordingItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val transcriptionCard: MaterialCardView,
    @JvmField val userActionButton: IconButtonBinding,
    @JvmField val transcriptActionButton: IconButtonBinding,
    @JvmField val divider: View,
    @JvmField val recordingActionButton: IconButtonBinding,
    @JvmField val itemActionButton: IconButtonBinding,
    @JvmField val favoriteButton: IconButtonBinding,
    @JvmField val fileSizeText: TextView,
    @JvmField val flagImage: ShapeableImageView,
    @JvmField val headerCard: MaterialCardView,
    @JvmField val headerDateText: TextView,
    @JvmField val sourceIcon: ImageView,
    @JvmField val languageText: TextView,
    @JvmField val optionsButton: ImageView,
    @JvmField val progressIndicator: CircularProgressIndicator,
    @JvmField val createdText: TextView,
    @JvmField val durationText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val statusCard: MaterialCardView,
    @JvmField val statusAnimation: LottieAnimationView,
    @JvmField val statusText: TextView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * The one-argument form inflates with no parent, so the root's layout attributes from the
         * XML are not resolved against any parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecordingItemBinding = inflate(inflater, null, false)

        /**
         * Inflates without attaching and adds the view afterwards, so the method always returns
         * the row root and never the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecordingItemBinding {
            // Passing parent here still lets the inflater build the root's layout params from the
            // parent's type, even though attaching is done by hand.
            val root = inflater.inflate(R.layout.recording_item, parent, false)
            // With a null parent the attach flag has no effect, because the safe call skips
            // addView.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): RecordingItemBinding {
            // Each lookup throws on a missing id, so a layout change that drops or renames one of
            // these ids fails as soon as a row is bound, not later when the view is used.
            val transcriptionCard = rootView.findViewById<MaterialCardView>(R.id.cardTranscription) ?: throw missing(rootView, R.id.cardTranscription)
            // The included button layouts are found as plain Views and wrapped; a wrapper is
            // created only when the view exists.
            val userActionButton = rootView.findViewById<View>(R.id.createdByButton)?.let { IconButtonBinding.bind(it) } ?: throw missing(rootView, R.id.createdByButton)
            val transcriptActionButton = rootView.findViewById<View>(R.id.deleteButton)?.let { IconButtonBinding.bind(it) } ?: throw missing(rootView, R.id.deleteButton)
            val divider = rootView.findViewById<View>(R.id.divider) ?: throw missing(rootView, R.id.divider)
            val recordingActionButton = rootView.findViewById<View>(R.id.editButton)?.let { IconButtonBinding.bind(it) } ?: throw missing(rootView, R.id.editButton)
            val itemActionButton = rootView.findViewById<View>(R.id.expandButton)?.let { IconButtonBinding.bind(it) } ?: throw missing(rootView, R.id.expandButton)
            val favoriteButton = rootView.findViewById<View>(R.id.favoriteButton)?.let { IconButtonBinding.bind(it) } ?: throw missing(rootView, R.id.favoriteButton)
            val fileSizeText = rootView.findViewById<TextView>(R.id.fileSizeText) ?: throw missing(rootView, R.id.fileSizeText)
            val flagImage = rootView.findViewById<ShapeableImageView>(R.id.flagImage) ?: throw missing(rootView, R.id.flagImage)
            val headerCard = rootView.findViewById<MaterialCardView>(R.id.headerCard) ?: throw missing(rootView, R.id.headerCard)
            val headerDateText = rootView.findViewById<TextView>(R.id.headerDateText) ?: throw missing(rootView, R.id.headerDateText)
            val sourceIcon = rootView.findViewById<ImageView>(R.id.importIcon) ?: throw missing(rootView, R.id.importIcon)
            val languageText = rootView.findViewById<TextView>(R.id.languageText) ?: throw missing(rootView, R.id.languageText)
            val optionsButton = rootView.findViewById<ImageView>(R.id.optionsButton) ?: throw missing(rootView, R.id.optionsButton)
            val progressIndicator = rootView.findViewById<CircularProgressIndicator>(R.id.progressIndicator) ?: throw missing(rootView, R.id.progressIndicator)
            val createdText = rootView.findViewById<TextView>(R.id.recordingCreated) ?: throw missing(rootView, R.id.recordingCreated)
            val durationText = rootView.findViewById<TextView>(R.id.recordingDuration) ?: throw missing(rootView, R.id.recordingDuration)
            val titleText = rootView.findViewById<TextView>(R.id.recordingTitle) ?: throw missing(rootView, R.id.recordingTitle)
            val statusCard = rootView.findViewById<MaterialCardView>(R.id.viewStatus) ?: throw missing(rootView, R.id.viewStatus)
            val statusAnimation = rootView.findViewById<LottieAnimationView>(R.id.viewStatusAnimation) ?: throw missing(rootView, R.id.viewStatusAnimation)
            val statusText = rootView.findViewById<TextView>(R.id.viewStatusText) ?: throw missing(rootView, R.id.viewStatusText)
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            // The argument order must follow the constructor, because many parameters share a type
            // and a swap would still compile.
            return RecordingItemBinding(rootView as ConstraintLayout, transcriptionCard, userActionButton, transcriptActionButton, divider, recordingActionButton, itemActionButton, favoriteButton, fileSizeText, flagImage, headerCard, headerDateText, sourceIcon, languageText, optionsButton, progressIndicator, createdText, durationText, titleText, statusCard, statusAnimation, statusText)
        }

        /**
         * getResourceName gives the full package:type/name form, so the message names the exact
         * view; it throws Resources.NotFoundException for an id the resources do not know.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
