/*
 * Stores the fields and label of a suspended DiffCallback.collectFlow call. invokeSuspend saves
 * the result, sets the top bit of label, and calls collectFlow again with this object.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
  public Collector collector;
  public Flow flow;
  public long timeout;
  public Object result;
  public int label;
  
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return DiffCallback.collectFlow(null, 0L, this);
  }
  
  public ContinuationState(final Continuation continuation) {
    super(continuation);
  }
}
