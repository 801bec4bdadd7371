/*
 * Base for list adapters with a single row type. viewType is ignored, and row creation goes to the
 * one-argument onCreateViewHolder. k and setItems copy the given list before submitting it, so
 * later changes to the caller's list do not affect diffing; a null list clears the adapter.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter with one kind of row: subclasses create that row's holder and bind items to it. */
abstract class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, ConstraintViewBase>(diffCallback) {

    /** Creates the holder of this adapter's row. */
    abstract fun onCreateViewHolder(parent: ViewGroup): ConstraintViewBase

    /**
     * Final so subclasses cannot branch on viewType and implement only the one-argument overload.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstraintViewBase = onCreateViewHolder(parent)

    /** Shows [items], diffed against the current list (the obfuscated submitList). */
    @Suppress("UNCHECKED_CAST")
    open fun k(items: List<Any?>?) = submitList(items?.toList() as List<Any>?)

    /** Shows [items]; the same as [k]. */
    fun setItems(items: List<Any?>?) = k(items)
}

/** A row holder (the rows have a ConstraintLayout root). */
open class ConstraintViewBase(view: View) : RecyclerView.ViewHolder(view)
