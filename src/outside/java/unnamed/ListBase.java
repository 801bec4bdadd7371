/*
 * Abstract base that only forwards its list to the superclass constructor.
 */
package unnamed;

import java.util.List;

public abstract class ListBase extends AbstractListHolder {
   public ListBase(List list) {
      super(list);
   }
}
