/*
 * Wraps the credits too low sheet in one object. inflate builds the views from the layout and
 * calls bind, which finds the message text and the OK and cancel buttons by id and stops at the
 * first one absent. The object only holds references to the live views it was given.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_credits_too_low (credits too low sheet), looked up by id as a generated view binding does. */
class FragmentCreditsTooLowBinding(
    @JvmField val root: LinearLayout,
    @JvmField val message: TextView,
    @JvmField val okButton: MaterialButton,
    @JvmField val cancelButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        /**
         * With no parent, the root's layout_ attributes are not applied, because there is no
         * parent to build layout params from.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreditsTooLowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreditsTooLowBinding {
            val root = inflater.inflate(R.layout.fragment_credits_too_low, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentCreditsTooLowBinding {
            // Lookups run in field order, so when both buttons are missing the exception names
            // okButton, the first one checked.
            val message = rootView.findViewById<TextView>(R.id.message) ?: throw missing(rootView, R.id.message)
            val okButton = rootView.findViewById<MaterialButton>(R.id.okButton) ?: throw missing(rootView, R.id.okButton)
            val cancelButton = rootView.findViewById<MaterialButton>(R.id.cancelButton) ?: throw missing(rootView, R.id.cancelButton)
            // The cast runs after the child checks, so a root that is not a LinearLayout throws
            // ClassCastException only once all three children were found.
            return FragmentCreditsTooLowBinding(rootView as LinearLayout, message, okButton, cancelButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
