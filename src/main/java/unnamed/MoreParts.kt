package unnamed

import ai.transcription.recorder.voice.summarize.more.MoreFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** App-wide state the menus react to: the signed-in user (null when signed out). */
object AppState {
    val stateFlow get() = SupabaseUserManager.userState
}

/** The rows of the "More" menu, in the order MoreMenuClickHandler dispatches on. */
enum class MoreItemKind(val label: String) {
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
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) as MoreItem
        holder.text.text = item.kind.label
        holder.text.setOnClickListener { onClick(item) }
    }

    private companion object {
        val SAME_ITEM = object : DiffUtil.ItemCallback<Any>() {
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

/** "More" screen collectors: 0 the user (business users lose the Appfinity row), 1 the rows to show. */
class MoreStateCollector(private val fragment: MoreFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as RecapUser?
                val rows = MoreItemKind.entries
                    .filter { user == null || !user.isBusinessUser || it != MoreItemKind.APPFINITY }
                    .map { MoreItem(it) }
                fragment.setRows(rows)
            }
            else -> fragment.showItems(value as List<*>? ?: emptyList<Any>())
        }
    }
}

/** Back buttons of plain screens: go up in the navigation graph, else pop the back stack. */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val navigated = runCatching { NavHostFragment.findNavController(fragment).navigateUp() }.getOrDefault(false)
        if (!navigated) fragment.parentFragmentManager.popBackStack()
    }
}

/** Long presses (the hub's name). */
typealias FragmentLongClickListener = LongClickHandler
