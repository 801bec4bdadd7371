/*
 * Abstract random-access list base whose subclasses add primitive doubles; it passes false to P1.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends P1 implements RandomAccess, o51 {
  protected AbstractDoubleList() {
    super(false);
  }
  
  public abstract void add(double paramDouble);
}
