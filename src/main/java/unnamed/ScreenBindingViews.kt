/*
 * Declares the view sets that the shared UiCallbackAdapter cases read and change, as interfaces a
 * screen's binding can satisfy, so one callback can toggle the same kinds of views on different
 * screens. It also gives short in-package aliases for four generated screen bindings.
 */
package unnamed

import android.view.View
import android.widget.TextView

/** The account and credits header of the chat list (UiCallbackAdapter case 5). */
interface ChatHeaderBinding {
    val accountInfoButton: View
    val creditsText: TextView
    val creditsInfoButton: View
}

/** A name input with a clear icon and a confirm button (UiCallbackAdapter case 9). */
interface NameInputBinding {
    val clearNameIcon: View
    val confirmButton: View
}

/** The export sheet: views shown while exporting and the views hidden meanwhile (UiCallbackAdapter case 10). */
interface ExportBinding {
    /**
     * An export callback shows exportingViews and hides the seven views below it together, so a
     * screen implementing this must supply all of them.
     */
    val exportingViews: View
    val headerView: View
    val summaryView: View
    val optionsView: View
    val topBar: View
    val bottomBar: View
    val recyclerView: View
    val footerView: View
}

/** A screen with one text showing a value, such as the chosen file name (UiCallbackAdapter case 17). */
interface ValueTextBinding {
    val valueText: TextView
}


/** The credits screen's binding, for callers in this package. */
typealias FragmentCreditsBinding = ai.transcription.recorder.voice.summarize.databinding.FragmentCreditsBinding

/** The account screen's binding, for callers in this package. */
typealias FragmentAccountBinding = ai.transcription.recorder.voice.summarize.databinding.FragmentAccountBinding

/** The Appfinity screen's binding, for callers in this package. */
typealias FragmentAppfinityBinding = ai.transcription.recorder.voice.summarize.databinding.FragmentAppfinityBinding

/** The chat list screen's binding, for callers in this package. */
typealias FragmentChatBinding = ai.transcription.recorder.voice.summarize.databinding.FragmentChatBinding
