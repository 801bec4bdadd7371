/*
 * Yields every element of set1, then each element of set2 that set1 does not contain, so an item
 * in both sets appears once, during set1's pass.
 */
package unnamed;

import java.util.Iterator;

public final class ExcludingIterator extends AbstractIterator {
  public final Iterator primaryIterator;
  public final Iterator secondaryIterator;
  public final SetDifference source;

  public ExcludingIterator(SetDifference source) {
    this.source = source;
    primaryIterator = source.set1.iterator();
    secondaryIterator = source.set2.iterator();
  }

  @Override
  public final Object computeNext() {
    if (primaryIterator.hasNext()) {
      return primaryIterator.next();
    }
    while (secondaryIterator.hasNext()) {
      Object element = secondaryIterator.next();
      if (!source.set1.contains(element)) {
        return element;
      }
    }
    // Both iterators are exhausted at this point, and setting DONE ends the iteration.
    state = State.DONE;
    return null;
  }
}
