/*
 * State holder with size and modCount counters, both starting at zero.
 */
package unnamed;

public final class CounterState extends StateBase {
  public int size = 0;
  
  public int modCount = 0;
  
  public CounterState() {
    super(2);
  }
}
