/*
 * Shows settings rows in a list. onCreateViewHolder inflates the row layout, checks that each
 * child the row needs is present, and wraps the children in a SettingItemBinding held by a
 * SettingViewHolder, which also keeps a reference to this adapter. onBindViewHolder fills a row
 * from its SettingItem: title, summary and icon come from resource ids, and the type decides how
 * the value text is shown. Two types show a switch wired to SettingSwitchListener, while all
 * others show an arrow and route row clicks to OfferClickListener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.materialswitch.MaterialSwitch
import ai.transcription.recorder.voice.summarize.R

class SettingItemAdapter(
    val onItemClick: ItemClickListener,
    val onSwitchChange: SwitchChangeListener
) : BaseListAdapter(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup): ConstraintViewBase {
        // attachToRoot is false because the list attaches the row itself.
        val viewItem: View = ViewInflater.inflate(parent, 2131558522, parent, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = 2131361928
        // The barrier, both guidelines and the linear layout are only checked for presence and are
        // not kept in the binding.
        if (ViewFinder.findChildViewById(viewItem, id) as Barrier? != null) {
            id = 2131362138
            if (ViewFinder.findChildViewById(viewItem, id) as Guideline? != null) {
                id = R.id.icon
                val icon = ViewFinder.findChildViewById(viewItem, id) as ImageView?
                if (icon != null) {
                    id = 2131362279
                    val cardView = ViewFinder.findChildViewById(viewItem, id) as CardView?
                    if (cardView != null) {
                        id = 2131362280
                        val imageArrow = ViewFinder.findChildViewById(viewItem, id) as ImageView?
                        if (imageArrow != null) {
                            id = 2131362629
                            val divider = ViewFinder.findChildViewById(viewItem, id)
                            if (divider != null) {
                                id = 2131362630
                                val textDescription = ViewFinder.findChildViewById(viewItem, id) as TextView?
                                if (textDescription != null) {
                                    id = 2131362633
                                    val textItem = ViewFinder.findChildViewById(viewItem, id) as TextView?
                                    if (textItem != null) {
                                        id = 2131362634
                                        val textTitle = ViewFinder.findChildViewById(viewItem, id) as TextView?
                                        if (textTitle != null) {
                                            id = 2131362694
                                            if (ViewFinder.findChildViewById(viewItem, id) as Guideline? != null) {
                                                id = 2131362741
                                                if (ViewFinder.findChildViewById(viewItem, id) as LinearLayout? != null) {
                                                    id = 2131362773
                                                    val switchView = ViewFinder.findChildViewById(viewItem, id) as MaterialSwitch?
                                                    if (switchView != null) {
                                                        id = 2131362793
                                                        val dummyView = ViewFinder.findChildViewById(viewItem, id)
                                                        if (dummyView != null) {
                                                            // The root must be a ConstraintLayout, otherwise
                                                            // this cast throws ClassCastException.
                                                            val layout = viewItem as ConstraintLayout
                                                            val binding = SettingItemBinding(
                                                                root = layout, icon = icon, cardView = cardView, imageArrow = imageArrow, divider = divider,
                                                                textDescription = textDescription, textItem = textItem, textTitle = textTitle, switchView = switchView, dummyView = dummyView
                                                            )
                                                            return SettingViewHolder(this, binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed, so the message names the first missing
        // child.
        throw NullPointerException("Missing required view with ID: " + viewItem.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: ConstraintViewBase, position: Int) {
        val sh: SettingViewHolder = holder as SettingViewHolder
        val settingItem: SettingItem = getItem(position) as SettingItem
        val binding: SettingItemBinding = sh.binding

        val title: TextView = binding.textTitle
        val root: View = binding.root
        val description: TextView = binding.textDescription
        val icon: ImageView = binding.icon
        val switch: MaterialSwitch = binding.switchView
        // Drop any listener left from a previous bind before the checked state is restored.
        switch.setOnCheckedChangeListener(null)
        val text: TextView = binding.textItem

        val isChecked: Boolean = settingItem.checked
        val textItem: String? = settingItem.text
        val type: SettingType = settingItem.type

        // A null titleRes leaves whatever title a recycled row last showed. A missing summary is
        // handled further down by hiding the description.
        settingItem.titleRes?.let { titleRes ->
            title.text = root.context.resources.getString(titleRes)
        }
        settingItem.summaryRes?.let {
            description.text = root.context.resources.getString(it)
        }
        icon.setImageResource(settingItem.iconRes)

        when (type) {
            SettingType.LIST -> {
                // LIST shows the first entry of the string array that contains textItem, falling
                // back to the last entry. For entries "English (en)" and "Deutsch (de)" with
                // textItem "de", the second entry is shown.
                val items = root.context.resources
                    .getStringArray(2130903040)
                var selected: String? = null
                for (lang in items) {
                    if (lang.contains(textItem as CharSequence)) {
                        selected = lang
                        break
                    }
                }
                text.text = selected ?: items.last()
            }
            SettingType.TEXT -> {
                // TEXT falls back to a string resource when textItem is null.
                text.text = textItem ?: root.context.getString(2132017638)
            }
            SettingType.TOGGLE,
            SettingType.SWITCH -> {
                // This checked state is set again further down for every type.
                switch.isChecked = isChecked
            }
            else -> {
                // Other types show textItem through ViewFinder.formatText, and leave the old text
                // in place when textItem is null.
                textItem?.let { text.text = ViewFinder.formatText(it) }
            }
        }

        // VERSION replaces the title with versionText and recolours the card and the icon. Every
        // other type gets an icon alpha of 0.85.
        if (type == SettingType.VERSION) {
            title.text = settingItem.versionText
            val color = ColorLookup.getColor(root.context, 2131100497)
            binding.cardView.setCardBackgroundColor(color)
            icon.setColorFilter(ColorLookup.getColor(root.context, 2131100490))
        } else {
            icon.alpha = 0.85f
        }

        // Only these two types get a visible switch. TOGGLE and SWITCH rows have their checked
        // state set, but their switch stays hidden.
        val editText = type == SettingType.KEEP_SCREEN_ON_RECORDING ||
                       type == SettingType.CONFIRM_RECORDING_ACTIONS

        binding.imageArrow.visibility = if (editText) View.GONE else View.VISIBLE
        switch.visibility = if (editText) View.VISIBLE else View.GONE
        // The checked state is restored while no listener is attached, so binding does not report
        // a change as if the user had toggled it.
        switch.isChecked = isChecked

        if (editText) {
            // A switch row gets no click listener here. Other rows pass a click together with
            // their item to OfferClickListener.
            val listenerDelegate = SettingSwitchListener(sh.adapter, binding, type)
            switch.setOnCheckedChangeListener(listenerDelegate)
        } else {
            root.setOnClickListener(
                OfferClickListener(11, sh.adapter, settingItem)
            )
        }

        description.visibility = if (settingItem.summaryRes != null) View.VISIBLE else View.GONE
        // The value text is hidden when blank, except on CREDITS rows, which keep it visible.
        text.visibility = if (textItem.isNullOrBlank() && type != SettingType.CREDITS)
            View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * One diff callback instance is shared by every adapter instance and handed to the base
         * adapter.
         */
        val DIFF_CALLBACK: RecordingDiffCallback = RecordingDiffCallback(16)
    }
}
