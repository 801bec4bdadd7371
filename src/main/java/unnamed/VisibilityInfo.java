/*
 * Mutable holder for a transition's start and end visibility, parents, and change and fade flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class VisibilityInfo {
   public boolean visibilityChanged;
   public boolean fadeOut;
   public int startVisibility;
   public int endVisibility;
   public ViewGroup startParent;
   public ViewGroup endParent;
}
