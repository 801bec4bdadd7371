/*
 * Static helpers that set the enter or exit transition on a given PopupWindow by passing the
 * Transition straight to the window.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupWindowTransitions {
   public static void setEnterTransition(PopupWindow window, Transition transition) {
      window.setEnterTransition(transition);
   }

   public static void setExitTransition(PopupWindow window, Transition transition) {
      window.setExitTransition(transition);
   }
}
