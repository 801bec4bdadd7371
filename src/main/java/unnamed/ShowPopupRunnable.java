/*
 * Posted to run once the anchor has been laid out, it shows the popup's dim window centred in the
 * anchor's window. It then either runs the caller's action, which takes over placing the list, or
 * drops the list just below the anchor.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

/** Shows a {@link ListPopup} once its anchor is laid out: the dim window first, then the list, placed by action. */
public final class ShowPopupRunnable implements Runnable {
    public final ListPopup popup;
    public final View anchor;
    public final Runnable action;
    public final int kind;

    public ShowPopupRunnable(ListPopup popup, View anchor, Runnable action, int kind) {
        this.popup = popup;
        this.anchor = anchor;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        popup.dimWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (action != null) {
            action.run();
        } else {
            popup.popupWindow.showAsDropDown(anchor);
        }
    }
}
