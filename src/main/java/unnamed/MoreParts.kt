/*
 * Builds the More screen's menu: row kinds in display order, a list adapter that shows each row's
 * label and reports taps, and callable objects that hand lazy parts and collected values to
 * MoreMenuClickHandler by kind number.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.more.MoreFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** App-wide state the menus react to: the signed-in user (null when signed out). */
object AppState {
    /**
     * A getter, so each read fetches SupabaseUserManager.userState afresh.
     */
    val stateFlow get() = SupabaseUserManager.userState
}

/** The rows of the "More" menu, in the order MoreMenuClickHandler dispatches on. */
enum class MoreItemKind(val label: String) {
    /**
     * Declaration order is the menu order, since MoreInitializer maps the entries in order.
     */
    SHARE("Share app"),
    RATE("Rate us"),
    SETTINGS("Settings"),
    CONTACT("Contact us"),
    APPFINITY("Other apps"),
    ACCOUNT("Account"),
    INTRODUCTION("Introduction"),
}

/** One row of the "More" menu. */
data class MoreItem(@JvmField val kind: MoreItemKind)

/** The "More" menu rows; a tap goes to [onClick] (MoreMenuClickHandler's item case). */
class MoreAdapter(private val onClick: (Any?) -> Any?) : ListAdapter<Any, MoreAdapter.Holder>(SAME_ITEM) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(rowTextView(parent))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The cast throws if the list holds anything but MoreItem.
        val item = getItem(position) as MoreItem
        holder.text.text = item.kind.label
        // Set on each bind so a recycled row reports the item now at its position.
        holder.text.setOnClickListener { onClick(item) }
    }

    private companion object {
        val SAME_ITEM = object : DiffUtil.ItemCallback<Any>() {
            // MoreItem is a data class, so two rows of one kind count as the same, unchanged item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/** Lazy parts of the "More" screen: 0 every menu row, 1 the menu adapter. */
class MoreInitializer<T>(private val fragment: MoreFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> MoreItemKind.entries.map { MoreItem(it) }
        else -> MoreAdapter(MoreMenuClickHandler(fragment, 2))
    } as T
}

/**
 * "More" screen collectors, handed on to the hub: 0 the user (business users lose the Appfinity
 * row), 1 the rows to show.
 */
class MoreStateCollector(private val fragment: MoreFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // For kind 1 a null value becomes an empty list, so the handler always gets a list; kind 0
        // passes the user, possibly null, as is.
        MoreMenuClickHandler(fragment, kind).invoke(if (kind == 1) value ?: emptyList<Any>() else value)
    }
}

/** Clicks of the screens' own buttons (the hub's old name): More 11 feedback, NewVersion 12 close. */
typealias FragmentClickListener = ClickDispatcher

/** Long presses (the hub's name). */
typealias FragmentLongClickListener = LongClickHandler
