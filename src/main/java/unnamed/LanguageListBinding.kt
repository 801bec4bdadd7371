/*
 * Binds fragment_language_list by hand. inflate always inflates detached and adds the root to the
 * parent only on request, and bind finds the search field, pager, overlay and apply button by id.
 * If any of them is missing, bind throws before a binding is made, so every field of a returned
 * binding is non-null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** Views of layout fragment_language_list (spoken language list), looked up by id as a generated view binding does. */
class LanguageListBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val searchField: TextInputEditText,
    @JvmField val viewPager: ViewPager2,
    @JvmField val overlay: FrameLayout,
    @JvmField val btnApply: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    /** The same view as [btnApply], under the name other callers use. */
    @JvmField val anchorButton: MaterialButton = btnApply

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguageListBinding {
            // The layout is inflated without attaching, so bind receives the layout root and not
            // the parent.
            val root = inflater.inflate(R.layout.fragment_language_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): LanguageListBinding {
            // Views are checked in order, and the first missing one stops the bind.
            val searchField = rootView.findViewById<TextInputEditText>(R.id.searchField) ?: throw missing(rootView, R.id.searchField)
            val viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager) ?: throw missing(rootView, R.id.viewPager)
            val overlay = rootView.findViewById<FrameLayout>(R.id.overlay) ?: throw missing(rootView, R.id.overlay)
            val btnApply = rootView.findViewById<MaterialButton>(R.id.btnApply) ?: throw missing(rootView, R.id.btnApply)
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return LanguageListBinding(rootView as ConstraintLayout, searchField, viewPager, overlay, btnApply)
        }

        /**
         * getResourceName throws Resources.NotFoundException for an id that is not a known
         * resource.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
