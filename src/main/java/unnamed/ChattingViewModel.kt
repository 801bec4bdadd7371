/*
 * Renders chat turns as rows built in code, each a vertical pair of question and answer text. An
 * AsyncListDiffer owns the current list: submitList diffs on a background thread and then updates
 * this adapter. Counts and binds read differ.currentList, so the list must change only through
 * submitList.
 */
package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The chat screen's message list: one row per [ChatItem], the question above its answer. */
class ChattingViewModel(private val onLongClick: ((String) -> Unit)? = null) :
    RecyclerView.Adapter<ChattingViewModel.Holder>() {

    val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    fun submitList(list: List<ChatItem>?) = differ.submitList(list)

    override fun getItemCount(): Int = differ.currentList.size

    class Holder(val root: LinearLayout, val question: TextView, val answer: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * 8 dp converted to pixels and truncated: at density 3.0 this is 24. It is used for the
         * row and for both texts.
         */
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        }
        val question = TextView(context).apply { gravity = Gravity.END; setPadding(pad, pad, pad, pad) }
        val answer = TextView(context).apply { gravity = Gravity.START; setPadding(pad, pad, pad, pad) }
        root.addView(question)
        root.addView(answer)
        return Holder(root, question, answer)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        holder.question.text = item.question
        // An answer object with null text, error or not, also counts as pending here.
        val answer = item.answer?.text
        // A pending answer shows an ellipsis until the reply arrives.
        holder.answer.text = answer ?: "…"
        holder.answer.setOnLongClickListener {
            answer?.let { text -> onLongClick?.invoke(text) }
            // Returns true only when there was text to hand over; on a pending row the long press
            // is not consumed.
            answer != null
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatItem>() {
            // Rows match by id, so an item whose answer arrives keeps its row and is only rebound.
            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
        }
    }
}
