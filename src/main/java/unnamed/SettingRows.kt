/*
 * Glue for the settings list: the listener interfaces SettingItemAdapter calls for row taps and
 * switch changes, the holder that pairs a row's binding with its adapter, and a switch listener
 * that forwards each change with the row's type. It also holds small inflate and colour helpers.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat

/** Receives a click on a settings row. */
fun interface ItemClickListener {
    fun onItemClick(item: SettingItem)
}

/** Receives a change of a settings switch. */
fun interface SwitchChangeListener {
    fun onSwitchChanged(type: SettingType, checked: Boolean)
}

/** The holder of one settings row. */
class SettingViewHolder(@JvmField val adapter: SettingItemAdapter, @JvmField val binding: SettingItemBinding) :
    ConstraintViewBase(binding.root)

/** Hands a switch change of a row to the adapter's [SettingItemAdapter.onSwitchChange]. */
class SettingSwitchListener(
    private val adapter: SettingItemAdapter,
    private val binding: SettingItemBinding,
    private val type: SettingType,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // onSwitchChange is read at each change, so the event reaches whatever listener the
        // adapter holds then; the button itself is not passed on.
        adapter.onSwitchChange.onSwitchChanged(type, isChecked)
    }
}

/** Inflates row layouts. */
object ViewInflater {
    /** Inflates [layout] with the context of [from] into [root] (attached or not). */
    @JvmStatic
    fun inflate(from: View, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(from.context).inflate(layout, root, attachToRoot)
}

/** Colours of the theme. */
object ColorLookup {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
