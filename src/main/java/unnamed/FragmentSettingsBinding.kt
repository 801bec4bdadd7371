/*
 * Gives typed access to the settings layout's ConstraintLayout root, five MaterialButtons and a
 * RecyclerView. The inflate overloads produce the tree and call bind. bind looks up each id in
 * declaration order and throws naming the first one missing, so a built object has every field.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_settings (settings screen), looked up by id as a generated view binding does. */
class FragmentSettingsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val generalActionLanguage: MaterialButton,
    @JvmField val generalActionTheme: MaterialButton,
    @JvmField val generalActionUnit: MaterialButton,
    @JvmField val generalActionAbout: MaterialButton,
    @JvmField val generalActionDarkMode: MaterialButton,
    @JvmField val moreActionRv: RecyclerView
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSettingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding {
            // attachToRoot is always false. The parent, if any, only supplies layout params before
            // the next line attaches the view.
            val root = inflater.inflate(R.layout.fragment_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FragmentSettingsBinding {
            // Each of the five action buttons is a separate required lookup. Any one missing stops
            // the binding at that id.
            val generalActionLanguage = rootView.findViewById<MaterialButton>(R.id.generalActionLanguage) ?: throw missing(rootView, R.id.generalActionLanguage)
            val generalActionTheme = rootView.findViewById<MaterialButton>(R.id.generalActionTheme) ?: throw missing(rootView, R.id.generalActionTheme)
            val generalActionUnit = rootView.findViewById<MaterialButton>(R.id.generalActionUnit) ?: throw missing(rootView, R.id.generalActionUnit)
            val generalActionAbout = rootView.findViewById<MaterialButton>(R.id.generalActionAbout) ?: throw missing(rootView, R.id.generalActionAbout)
            val generalActionDarkMode = rootView.findViewById<MaterialButton>(R.id.generalActionDarkMode) ?: throw missing(rootView, R.id.generalActionDarkMode)
            // No adapter or layout manager is set during binding. A RecyclerView shows no items
            // until one is supplied.
            val moreActionRv = rootView.findViewById<RecyclerView>(R.id.moreActionRv) ?: throw missing(rootView, R.id.moreActionRv)
            // All five buttons share a type, so the positional arguments must match the
            // constructor's order or buttons land in the wrong fields.
            return FragmentSettingsBinding(rootView as ConstraintLayout, generalActionLanguage, generalActionTheme, generalActionUnit, generalActionAbout, generalActionDarkMode, moreActionRv)
        }

        /**
         * The exception is built here and thrown by the caller, naming the missing id in full
         * resource form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
