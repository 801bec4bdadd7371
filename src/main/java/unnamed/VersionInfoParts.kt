/*
 * Defines the version screen's highlights and a plain text adapter that shows them in a
 * RecyclerView. Each highlight holds a label resource, which asItem resolves to text and detail
 * wraps in a DetailItem. The adapter shows whatever list setItems last received.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The highlights of the current version, shown on the version screen (label string resources). */
enum class VersionItem(val labelRes: Int) {
    FASTER_TRANSCRIPTIONS(R.string.new_version_feature_1),
    BETTER_SUMMARIES(R.string.new_version_feature_2),
    CHAT(R.string.new_version_feature_3);

    /** The row shown in the scrolling strip: the highlight's text. */
    fun asItem(context: Context): Any = context.getString(labelRes)

    /** The row of the detail list: the highlight as a label. */
    val detail: DetailItem get() = DetailItem(labelRes, null)
}

/** A plain adapter of one-line text rows over a fixed list set by [setItems]. */
class ArrayItemAdapter : RecyclerView.Adapter<ArrayItemAdapter.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<Any?> = emptyList()

    fun setItems(newItems: List<Any?>) {
        /**
         * toList makes a copy, so later changes to the caller's list do not show until setItems is
         * called again.
         */
        items = newItems.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        // 12 dp in pixels, truncated: at density 2.625 this is 31 px.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.gravity = Gravity.CENTER
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = LauncherAppsProvider.formatValue(holder.text.context, items[position])
    }
}
