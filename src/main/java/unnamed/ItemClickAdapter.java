/*
 * Turns a list popup's raw row position into an index that leaves out header rows, then passes
 * that index and the row's item to the popup's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Row clicks of a {@link ListPopup}: hands the row's index (without headers) and item to its listener. */
public final class ItemClickAdapter implements AdapterView.OnItemClickListener {
    public final ListPopup popup;
    public final int kind;

    public ItemClickAdapter(ListPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Headers take the first positions, so with one header a click at position 3 gives index
        // 2.
        int index = position - popup.listView.getHeaderViewsCount();
        // A negative index means a header row was clicked, and such clicks reach no listener.
        if (index < 0) {
            return;
        }
        popup.itemListener.handleEvent(index, parent.getItemAtPosition(position));
    }
}
