/*
 * Closes a list popup when a touch lands outside its window, provided the popup is set to close on
 * outside touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touches of a {@link ListPopup}'s window: a touch outside closes it when it is dismissed on outside touch. */
public final class TouchInterceptor implements View.OnTouchListener {
    public final ListPopup popup;
    public final int kind;

    public TouchInterceptor(ListPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_OUTSIDE only arrives when the window is set to watch outside touches. Returning
        // true marks the event consumed, while false leaves every other touch to normal handling.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && popup.dismissOnTouchOutside) {
            popup.dismissPopup();
            return true;
        }
        return false;
    }
}
