/*
 * Binds the views of the settings row layout by id, giving a typed field for each view of a row.
 * Both inflate overloads inflate the layout and hand its root to bind. bind fails fast on any
 * missing view, so a layout change shows up at bind time rather than as a later null.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.materialswitch.MaterialSwitch

/** Views of layout setting_item (settings row), looked up by id as a generated view binding does. */
class SettingItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cardView: CardView,
    @JvmField val icon: ImageView,
    @JvmField val imageArrow: ImageView,
    @JvmField val divider: View,
    @JvmField val textDescription: TextView,
    @JvmField val textItem: TextView,
    @JvmField val textTitle: TextView,
    @JvmField val switchView: MaterialSwitch,
    @JvmField val dummyView: View
) {
    /** The outermost view of the layout. */
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingItemBinding {
            // The view is inflated unattached and added by hand, so parent still supplies layout
            // params even when attachToParent is false.
            val root = inflater.inflate(R.layout.setting_item, parent, false)
            // With a null parent and attachToParent true, nothing is attached and the view is
            // returned unparented.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds [rootView]; throws naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): SettingItemBinding {
            // Field names differ from the ids (cardView is iconCard, dummyView is touchArea,
            // divider is settingsDivider), so search by id when changing the layout; lookups run
            // in field order, so the message names the first missing id in that order.
            val cardView = rootView.findViewById<CardView>(R.id.iconCard) ?: throw missing(rootView, R.id.iconCard)
            val icon = rootView.findViewById<ImageView>(R.id.icon) ?: throw missing(rootView, R.id.icon)
            val imageArrow = rootView.findViewById<ImageView>(R.id.imageArrow) ?: throw missing(rootView, R.id.imageArrow)
            val divider = rootView.findViewById<View>(R.id.settingsDivider) ?: throw missing(rootView, R.id.settingsDivider)
            val textDescription = rootView.findViewById<TextView>(R.id.settingsDescription) ?: throw missing(rootView, R.id.settingsDescription)
            val textItem = rootView.findViewById<TextView>(R.id.settingsItemText) ?: throw missing(rootView, R.id.settingsItemText)
            val textTitle = rootView.findViewById<TextView>(R.id.settingsTitle) ?: throw missing(rootView, R.id.settingsTitle)
            val switchView = rootView.findViewById<MaterialSwitch>(R.id.toggleSwitch) ?: throw missing(rootView, R.id.toggleSwitch)
            val dummyView = rootView.findViewById<View>(R.id.touchArea) ?: throw missing(rootView, R.id.touchArea)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return SettingItemBinding(rootView as ConstraintLayout, cardView, icon, imageArrow, divider, textDescription, textItem, textTitle, switchView, dummyView)
        }

        /**
         * Built and returned, not thrown, so each lookup throws at its own failure;
         * getResourceName gives the full resource name of the id for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
