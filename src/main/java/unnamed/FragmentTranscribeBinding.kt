/*
 * Gives typed access to the transcribe screen layout's ConstraintLayout root and twenty-eight
 * children. These span option cards and lists, upload and translation status texts, linear and
 * circular progress indicators, and a row of action buttons. Both inflate overloads end in bind,
 * which resolves every id in declaration order. bind throws at the first absent one, so a built
 * object never has a missing view. No listener, adapter or initial state is set here; it only
 * collects references for a screen to drive.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator

/** Views of layout fragment_transcribe (transcribe screen), looked up by id as a generated view binding does. */
class FragmentTranscribeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerViewOptions: RecyclerView,
    @JvmField val primaryOption: MaterialCardView,
    @JvmField val secondaryOption: MaterialCardView,
    @JvmField val statusText: TextView,
    @JvmField val uploadDescriptionText: TextView,
    @JvmField val findButton: MaterialButton,
    @JvmField val findButtonText: TextView,
    @JvmField val demoText: TextView,
    @JvmField val uploadInfoLayout: LinearLayout,
    @JvmField val uploadInfoText: TextView,
    @JvmField val recyclerViewHistory: RecyclerView,
    @JvmField val overallProgress: LinearProgressIndicator,
    @JvmField val progressText: TextView,
    @JvmField val progressPercentageText: TextView,
    @JvmField val recyclerViewSegments: RecyclerView,
    @JvmField val uploadActiveProgress: CircularProgressIndicator,
    @JvmField val uploadText: TextView,
    @JvmField val translatingActiveProgress: CircularProgressIndicator,
    @JvmField val translatingMainStatusText: TextView,
    @JvmField val translatingSubStatusText: TextView,
    @JvmField val statusLabel: TextView,
    @JvmField val translationText: TextView,
    @JvmField val translatedText: TextView,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val actionRetry: MaterialButton,
    @JvmField val actionDiscard: MaterialButton,
    @JvmField val actionSave: MaterialButton,
    @JvmField val actionUpload: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTranscribeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTranscribeBinding {
            // attachToRoot is always false. A non-null parent lets the inflater build layout
            // params from the root's attributes, and attaching is left to the next line.
            val root = inflater.inflate(R.layout.fragment_transcribe, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // view stays detached with no error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentTranscribeBinding {
            // Lookups run top to bottom. With several ids missing, the exception names the first
            // one reached, starting with recyclerViewOptions.
            val recyclerViewOptions = rootView.findViewById<RecyclerView>(R.id.recyclerViewOptions) ?: throw missing(rootView, R.id.recyclerViewOptions)
            val primaryOption = rootView.findViewById<MaterialCardView>(R.id.primaryOption) ?: throw missing(rootView, R.id.primaryOption)
            val secondaryOption = rootView.findViewById<MaterialCardView>(R.id.secondaryOption) ?: throw missing(rootView, R.id.secondaryOption)
            val statusText = rootView.findViewById<TextView>(R.id.statusText) ?: throw missing(rootView, R.id.statusText)
            val uploadDescriptionText = rootView.findViewById<TextView>(R.id.uploadDescriptionText) ?: throw missing(rootView, R.id.uploadDescriptionText)
            val findButton = rootView.findViewById<MaterialButton>(R.id.findButton) ?: throw missing(rootView, R.id.findButton)
            // The button's text label is a separate TextView lookup. bind does not require it to
            // sit inside findButton, only under the root.
            val findButtonText = rootView.findViewById<TextView>(R.id.findButtonText) ?: throw missing(rootView, R.id.findButtonText)
            val demoText = rootView.findViewById<TextView>(R.id.demoText) ?: throw missing(rootView, R.id.demoText)
            val uploadInfoLayout = rootView.findViewById<LinearLayout>(R.id.uploadInfoLayout) ?: throw missing(rootView, R.id.uploadInfoLayout)
            val uploadInfoText = rootView.findViewById<TextView>(R.id.uploadInfoText) ?: throw missing(rootView, R.id.uploadInfoText)
            // The options, history and segment lists are three separate RecyclerViews. None gets
            // an adapter or layout manager here, so each shows nothing until one is supplied.
            val recyclerViewHistory = rootView.findViewById<RecyclerView>(R.id.recyclerViewHistory) ?: throw missing(rootView, R.id.recyclerViewHistory)
            // This is a LinearProgressIndicator, while the upload and translating indicators are
            // CircularProgressIndicators. A view of the other kind under one of these ids passes
            // the null check but fails the cast.
            val overallProgress = rootView.findViewById<LinearProgressIndicator>(R.id.overallProgress) ?: throw missing(rootView, R.id.overallProgress)
            val progressText = rootView.findViewById<TextView>(R.id.progressText) ?: throw missing(rootView, R.id.progressText)
            val progressPercentageText = rootView.findViewById<TextView>(R.id.progressPercentageText) ?: throw missing(rootView, R.id.progressPercentageText)
            val recyclerViewSegments = rootView.findViewById<RecyclerView>(R.id.recyclerViewSegments) ?: throw missing(rootView, R.id.recyclerViewSegments)
            // The upload and translating indicators are looked up separately from their status
            // texts. Each pair is only required to exist, not to be linked.
            val uploadActiveProgress = rootView.findViewById<CircularProgressIndicator>(R.id.uploadActiveProgress) ?: throw missing(rootView, R.id.uploadActiveProgress)
            val uploadText = rootView.findViewById<TextView>(R.id.uploadText) ?: throw missing(rootView, R.id.uploadText)
            val translatingActiveProgress = rootView.findViewById<CircularProgressIndicator>(R.id.translatingActiveProgress) ?: throw missing(rootView, R.id.translatingActiveProgress)
            val translatingMainStatusText = rootView.findViewById<TextView>(R.id.translatingMainStatusText) ?: throw missing(rootView, R.id.translatingMainStatusText)
            val translatingSubStatusText = rootView.findViewById<TextView>(R.id.translatingSubStatusText) ?: throw missing(rootView, R.id.translatingSubStatusText)
            // statusLabel, translationText and translatedText are plain TextViews. Nothing in
            // binding fills or hides them.
            val statusLabel = rootView.findViewById<TextView>(R.id.statusLabel) ?: throw missing(rootView, R.id.statusLabel)
            val translationText = rootView.findViewById<TextView>(R.id.translationText) ?: throw missing(rootView, R.id.translationText)
            val translatedText = rootView.findViewById<TextView>(R.id.translatedText) ?: throw missing(rootView, R.id.translatedText)
            // Cancel and the four action buttons are each required. A layout variant lacking any
            // one of them cannot be bound.
            val cancelButton = rootView.findViewById<MaterialButton>(R.id.cancelButton) ?: throw missing(rootView, R.id.cancelButton)
            val actionRetry = rootView.findViewById<MaterialButton>(R.id.actionRetry) ?: throw missing(rootView, R.id.actionRetry)
            val actionDiscard = rootView.findViewById<MaterialButton>(R.id.actionDiscard) ?: throw missing(rootView, R.id.actionDiscard)
            val actionSave = rootView.findViewById<MaterialButton>(R.id.actionSave) ?: throw missing(rootView, R.id.actionSave)
            val actionUpload = rootView.findViewById<MaterialButton>(R.id.actionUpload) ?: throw missing(rootView, R.id.actionUpload)
            // The twenty-eight children are passed by position. Many share TextView or
            // MaterialButton types, so swapping two arguments would still compile but put views in
            // the wrong fields. The order must keep matching the constructor. The root cast runs
            // only after every lookup has passed.
            return FragmentTranscribeBinding(rootView as ConstraintLayout, recyclerViewOptions, primaryOption, secondaryOption, statusText, uploadDescriptionText, findButton, findButtonText, demoText, uploadInfoLayout, uploadInfoText, recyclerViewHistory, overallProgress, progressText, progressPercentageText, recyclerViewSegments, uploadActiveProgress, uploadText, translatingActiveProgress, translatingMainStatusText, translatingSubStatusText, statusLabel, translationText, translatedText, cancelButton, actionRetry, actionDiscard, actionSave, actionUpload)
        }

        /**
         * The exception is only built here and thrown by the caller's elvis. getResourceName turns
         * the id into its full package:type/entry name for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
