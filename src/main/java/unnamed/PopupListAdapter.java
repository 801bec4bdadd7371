/*
 * Feeds a ListView with one TextView per PopupMenuItem, styled from the adapter's public fields,
 * which callers set before the list draws. setSelectedIndex changes the selection and redraws the
 * list.
 */
package unnamed;

import android.util.TypedValue;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a {@link ListPopup}: one text row per menu item; a selectable list marks the selected row. */
public final class PopupListAdapter extends BaseAdapter {
    public final ListView listView;
    public final List<PopupMenuItem> items = new ArrayList<>();
    public boolean selectable;
    public int minWidth = -2;
    public int maxWidth = -2;
    public int minHeight = -2;
    public int maxHeight = -2;
    public int titleTextSize = 12;
    public int titleGravity = 8388611;
    public Typeface titleTypeface;
    public int itemHeight = 35;
    public int horizontalPadding = 7;
    public int itemWidth = -2;
    public int selectedIndex = -1;

    public PopupListAdapter(ListView listView) {
        this.listView = listView;
    }

    /** Marks the row at index as the only selected one. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Every item's flag is rewritten, so an index outside the list, such as -1, clears the
        // selection.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == index;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and each property set below is reapplied for the new row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        PopupMenuItem item = items.get(position);
        row.setText(item.text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        row.setGravity(titleGravity | android.view.Gravity.CENTER_VERTICAL);
        if (titleTypeface != null) {
            row.setTypeface(titleTypeface);
        }
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        // dp values become pixels through density and are truncated. Padding 7 at density 1.5 is
        // 10.5, so 10 px; height 35 at density 2.0 is 70 px.
        int pad = (int) (horizontalPadding * density);
        row.setPadding(pad, 0, pad, 0);
        // The -2 sentinel makes the row fill the list's width; any other value is a width in dp.
        int width = itemWidth == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (itemWidth * density);
        row.setLayoutParams(new AbsListView.LayoutParams(width, (int) (itemHeight * density)));
        // Min and max sizes are applied as raw pixels, without the density scaling used above.
        if (minWidth != -2) row.setMinWidth(minWidth);
        if (maxWidth != -2) row.setMaxWidth(maxWidth);
        if (minHeight != -2) row.setMinHeight(minHeight);
        if (maxHeight != -2) row.setMaxHeight(maxHeight);
        // Both flags follow the item only in a selectable list, so a non-selectable list never
        // shows a selected row, even when an item is marked.
        row.setSelected(selectable && item.isSelected);
        row.setActivated(selectable && item.isSelected);
        return row;
    }
}
