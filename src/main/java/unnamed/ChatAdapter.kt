/*
 * Shows recordings as a chat-history list. [k] wraps incoming recordings into RecordingChatItem,
 * and the differ matches rows by creation time. Each bound row shows the title and the number of
 * stored questions, and a tap hands that row's item to the constructor callback.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One recording in the chat history. */
data class RecordingChatItem(val recording: AndroidRecording) {
    /** The number of questions already asked about the recording. */
    val questionCount: Int
        get() = ChatItem.decode(recording.chatConversation).size
}

/** The chat history list; [onClick] receives the tapped [RecordingChatItem]. */
class ChatAdapter(private val onClick: (Any?) -> Any?) :
    ListAdapter<RecordingChatItem, ChatAdapter.Holder>(DIFF_CALLBACK) {

    class Holder(val root: LinearLayout, val title: TextView, val info: TextView) : RecyclerView.ViewHolder(root)

    /** Accepts recordings or ready items (the history flow may emit either). */
    fun k(list: List<Any?>?) = submitList(list?.mapNotNull {
        /**
         * A null list stays null, which ListAdapter treats as an empty list. Elements of any other
         * type are dropped rather than failing, so a mixed list keeps only its recordings and
         * items.
         */
        when (it) {
            is RecordingChatItem -> it
            is AndroidRecording -> RecordingChatItem(it)
            else -> null
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 12 dp converted to pixels and truncated: at density 2.75 this is 33.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        }
        val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val info = TextView(context)
        root.addView(title)
        root.addView(info)
        return Holder(root, title, info)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.recording.title
        // questionCount decodes the stored conversation JSON on every bind, so an unreadable or
        // empty column shows 0.
        holder.info.text = item.questionCount.toString()
        // The listener is replaced on every bind, so a recycled row reports the item now at its
        // position, not the one it showed before.
        holder.root.setOnClickListener { onClick(item) }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecordingChatItem>() {
            override fun areItemsTheSame(oldItem: RecordingChatItem, newItem: RecordingChatItem) =
                oldItem.recording.created == newItem.recording.created

            override fun areContentsTheSame(oldItem: RecordingChatItem, newItem: RecordingChatItem) = oldItem == newItem
        }
    }
}
