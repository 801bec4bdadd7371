/*
 * Holds the views of the language settings form: three item rows with their own nested bindings,
 * four plain views, and a continue button. A binding comes from inflating the layout, from bind on
 * an existing root, or from the secondary constructor with views already found. bind looks the
 * views up in layout order, wraps each item row in an ItemViewBinding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton

/** Views of layout fragment_language_settings (language settings form), looked up by id as a generated view binding does. */
class FormViewBinding(
    @JvmField val root: FrameLayout,
    @JvmField val firstItem: ItemViewBinding,
    @JvmField val infoItem: ItemViewBinding,
    @JvmField val spokenLanguageItem: ItemViewBinding,
    @JvmField val thirdItem: View,
    @JvmField val view1: View,
    @JvmField val view2: View,
    @JvmField val view3: View,
    @JvmField val continueButton: MaterialButton
) {
    /** The outermost view of the layout. */
    fun getRoot(): FrameLayout = root

    /** Built from the views a caller already looked up; the others are found from the layout root. */
    constructor(continueButton: View, firstItem: ItemViewBinding, infoItem: ItemViewBinding, spokenLanguageItem: ItemViewBinding, thirdItem: View, view1: View, view2: View, view3: View) : this(
        bindingRoot(view3, "layout/fragment_language_settings") as FrameLayout,
        firstItem,
        infoItem,
        spokenLanguageItem,
        thirdItem,
        view1,
        view2,
        view3,
        continueButton as MaterialButton
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FormViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormViewBinding {
            // Inflated detached so the returned view is the layout's root, which bind then
            // requires to be a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_language_settings, parent, false)
            // With a null parent, a true attachToParent does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): FormViewBinding {
            // The item's root is wrapped in its own nested binding. Only a missing item view
            // reaches the throw with this id.
            val firstItem = rootView.findViewById<View>(R.id.firstItem)?.let { ItemViewBinding.bind(it) } ?: throw missing(rootView, R.id.firstItem)
            val infoItem = rootView.findViewById<View>(R.id.infoItem)?.let { ItemViewBinding.bind(it) } ?: throw missing(rootView, R.id.infoItem)
            val spokenLanguageItem = rootView.findViewById<View>(R.id.spokenLanguageItem)?.let { ItemViewBinding.bind(it) } ?: throw missing(rootView, R.id.spokenLanguageItem)
            // thirdItem is kept as a plain view with no nested binding, unlike the three rows
            // above.
            val thirdItem = rootView.findViewById<View>(R.id.thirdItem) ?: throw missing(rootView, R.id.thirdItem)
            val view1 = rootView.findViewById<View>(R.id.view1) ?: throw missing(rootView, R.id.view1)
            val view2 = rootView.findViewById<View>(R.id.view2) ?: throw missing(rootView, R.id.view2)
            val view3 = rootView.findViewById<View>(R.id.view3) ?: throw missing(rootView, R.id.view3)
            // The lookups run in this order, so when several views are missing the message names
            // the first one in this sequence.
            val continueButton = rootView.findViewById<MaterialButton>(R.id.continueButton) ?: throw missing(rootView, R.id.continueButton)
            // The root view must be a FrameLayout, or the cast throws ClassCastException.
            return FormViewBinding(rootView as FrameLayout, firstItem, infoItem, spokenLanguageItem, thirdItem, view1, view2, view3, continueButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
