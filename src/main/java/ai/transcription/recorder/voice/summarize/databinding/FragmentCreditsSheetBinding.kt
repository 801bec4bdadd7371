/*
 * Turns the credits sheet layout into one object holding its LinearLayout root, two text views and
 * a button. Both inflate overloads create the views and hand the new root to bind. A caller with
 * an already inflated root calls bind directly, so the same id checks always run and no field is
 * ever null.
 */
package ai.transcription.recorder.voice.summarize.databinding

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_credits_sheet (onboarding credits sheet), looked up by id as a generated view binding does. */
class FragmentCreditsSheetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val continueButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreditsSheetBinding = inflate(inflater, null, false)

        /**
         * Inflates with attachToRoot false so the call returns the layout root, not parent; a
         * non-null parent still lends layout params, and attaching happens by hand below.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreditsSheetBinding {
            val root = inflater.inflate(R.layout.fragment_credits_sheet, parent, false)
            // With attachToParent true and parent null, nothing is attached and no error is
            // raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentCreditsSheetBinding {
            val title = rootView.findViewById<TextView>(R.id.title) ?: throw missing(rootView, R.id.title)
            val message = rootView.findViewById<TextView>(R.id.message) ?: throw missing(rootView, R.id.message)
            val continueButton = rootView.findViewById<MaterialButton>(R.id.continueButton) ?: throw missing(rootView, R.id.continueButton)
            return FragmentCreditsSheetBinding(rootView as LinearLayout, title, message, continueButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
