/*
 * Gives a popup header row a click listener that takes the click and clears the row's pressed
 * state.
 */
package unnamed;

import android.view.View;

/** Click listener of a popup menu's header row: the header takes the click so that it selects no row. */
public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;

    public HeaderClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Consuming the click is the whole job: the list must not treat the header as a row.
        view.setPressed(false);
    }
}
