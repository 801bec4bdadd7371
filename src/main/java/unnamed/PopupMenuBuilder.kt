/*
 * Builds a drop-down list menu in a PopupWindow and places it. PopupMenuBuilder carries the
 * options. DropDownMenu reads them once in its constructor to build the list, card and window, and
 * registers itself on the builder's lifecycle owner. showAt posts an AnchorPositioner, which
 * measures the content and shows the window against the anchor. A row tap goes to the builder's
 * item listener and closes the menu, and the owner's destruction closes it too.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Show animations of a popup menu. */
enum class PopupAnimation {
    NONE, DROP_DOWN, FADE, SHOWUP_BOTTOM_LEFT, SHOWUP_BOTTOM_RIGHT, SHOWUP_TOP_LEFT, SHOWUP_TOP_RIGHT,
    SHOW_UP_CENTER, ELASTIC_BOTTOM_LEFT, ELASTIC_BOTTOM_RIGHT, ELASTIC_TOP_LEFT, ELASTIC_TOP_RIGHT, ELASTIC_CENTER
}

/** Where a drop-down menu opens relative to its anchor. */
enum class AnchorDirection { CENTER, RIGHT_BOTTOM, RIGHT_TOP, LEFT_TOP, LEFT_BOTTOM }

/** One row of a drop-down menu. */
class PopupMenuItem {
    @JvmField var text: CharSequence? = null
    @JvmField var isSelected: Boolean = false
    @JvmField var icon: Drawable? = null
}

/** Style and content of a drop-down menu. */
class PopupMenuBuilder(@JvmField val context: Context) {
    @JvmField val inflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField val items = ArrayList<PopupMenuItem>()
    @JvmField var menuStyle: PopupAnimation = PopupAnimation.DROP_DOWN
    @JvmField var popupPadding: Int = 0
    @JvmField var elevation: Float = 0.0f
    @JvmField var gravity: Int = Gravity.CENTER_VERTICAL
    @JvmField var weight: Typeface? = null
    @JvmField var menuGravity: Int = Gravity.START
    @JvmField var dividerHeight: Int = 0
    @JvmField var textColor: Int = 0
    @JvmField var fillColor: Int = 0
    @JvmField var outlineColor: Int = 0
    @JvmField var headersTextColor: Int = 0
    @JvmField var itemListPadding: Int = 0
    @JvmField var itemSpacing: Int = 0
    @JvmField var showOutline: Boolean = false
    @JvmField var headerView: View? = null
    @JvmField var backgroundDrawable: Drawable? = null
    @JvmField var cornerRadius: Int = 0
    @JvmField var textProvider: AdapterView.OnItemClickListener? = null
    @JvmField var lifecycleOwner: LifecycleOwner? = null
    @JvmField var showHeaders: Boolean = false
    @JvmField var radius: Boolean = false
}

/** Calls the selection callback with the picked item's index (the header row is not counted). */
class MenuCallbackAdapter(private val onSelect: SelectionCallback?, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // ListView positions include header rows, so the header count is removed. With one header,
        // position 3 becomes index 2, and a tap on the header gives -1, which is ignored.
        val index = position - (parent as ListView).headerViewsCount
        if (index >= 0) onSelect?.invoke(index)
    }
}

/** A drop-down list in a popup window, built from a [PopupMenuBuilder]. */
class DropDownMenu(context: Context, private val builder: PopupMenuBuilder) : DefaultLifecycleObserver {

    class Binding(@JvmField val listView: ListView)

    @JvmField val binding = Binding(ListView(context))
    @JvmField val headerLayout: View? = builder.headerView
    @JvmField val window: PopupWindow

    init {
        val listView = binding.listView
        // The header is added as non-selectable, so tapping it does not act as an item. It appears
        // only when showHeaders is set and a header view exists.
        if (builder.showHeaders && headerLayout != null) listView.addHeaderView(headerLayout, null, false)
        listView.dividerHeight = builder.dividerHeight
        listView.setPadding(0, builder.itemListPadding, 0, builder.itemListPadding)
        // Resource 0 is never inflated because getView builds its own TextView.
        listView.adapter = object : ArrayAdapter<PopupMenuItem>(context, 0, builder.items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = getItem(position)!!
                val text = (convertView as? TextView) ?: TextView(context)
                text.text = item.text
                text.gravity = builder.menuGravity or builder.gravity
                text.typeface = builder.weight
                // Selected items are drawn in headersTextColor and all others in textColor.
                text.setTextColor(if (item.isSelected) builder.headersTextColor else builder.textColor)
                text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
                text.compoundDrawablePadding = builder.popupPadding
                // Vertical padding is twice itemSpacing: a spacing of 4 gives 8 px above and below
                // each row.
                text.setPadding(builder.popupPadding, builder.itemSpacing * 2, builder.popupPadding, builder.itemSpacing * 2)
                return text
            }
        }
        // The raw position, header included, goes to the builder's listener, and the menu closes
        // after every row tap.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            builder.textProvider?.onItemClick(parent, view, position, id)
            dismiss()
        }
        val card = CardView(context)
        card.radius = builder.cornerRadius.toFloat()
        card.cardElevation = builder.elevation
        // Without a background drawable, the card keeps its own default background.
        card.background = builder.backgroundDrawable ?: card.background
        card.addView(listView)
        val container = LinearLayout(context)
        container.setPadding(builder.popupPadding, builder.popupPadding, builder.popupPadding, builder.popupPadding)
        container.addView(card)
        // The window is focusable (last argument), so it takes key input and the platform closes
        // it on a touch outside.
        window = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.elevation = builder.elevation
        // 0 turns the window animation off, while -1 keeps the platform's default animation.
        window.animationStyle = if (builder.menuStyle == PopupAnimation.NONE) 0 else -1
        // Registering here ties the menu's lifetime to the owner, whose destruction closes it.
        builder.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /** Content width, measured when not laid out yet. */
    fun contentWidth(): Int {
        val content = window.contentView
        // A width of 0 is taken as not laid out; UNSPECIFIED lets the list report its natural
        // size.
        if (content.width != 0) return content.width
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return content.measuredWidth
    }

    fun contentHeight(): Int {
        val content = window.contentView
        if (content.height != 0) return content.height
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return content.measuredHeight
    }

    /** Shows after the anchor is laid out; [positioner] places the window. */
    fun showAt(anchor: CardView, positioner: AnchorPositioner) {
        // Nothing happens when the menu is already open or the anchor is not attached to a window.
        if (window.isShowing || !anchor.isAttachedToWindow) return
        anchor.post(positioner)
    }

    fun dismiss() {
        if (window.isShowing) window.dismiss()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        owner.lifecycle.removeObserver(this)
    }
}

/**
 * Shows the menu beside its anchor: 0 centred below, 1 right-aligned below, 2 left-aligned below,
 * 3 right-aligned above, 4 left-aligned above.
 */
class AnchorPositioner(private val popup: DropDownMenu, private val anchor: CardView, private val kind: Int) : Runnable {
    override fun run() {
        val width = popup.contentWidth()
        val height = popup.contentHeight()
        val x = when (kind) {
            // x is measured from the anchor's left edge. An anchor of 300 px and a menu of 200 px
            // give 50 when centred and 100 when right-aligned; the other kinds keep 0, which
            // left-aligns the menu.
            0 -> (anchor.width - width) / 2
            1, 3 -> anchor.width - width
            else -> 0
        }
        // showAsDropDown places the window below the anchor, so placing it above moves it up by
        // the anchor and menu heights: 48 + 200 gives y = -248.
        val y = if (kind == 3 || kind == 4) -(anchor.height + height) else 0
        popup.window.showAsDropDown(anchor, x, y)
    }
}
