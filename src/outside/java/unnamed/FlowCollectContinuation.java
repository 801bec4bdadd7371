/*
 * Coroutine state for resuming flow.collect. It stores the value it is resumed with, sets the sign
 * bit of label, and re-enters collect with itself as the continuation and null as the collector.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase {
    public final FlowSource flow;
    public FlowCollector collectorState;
    public int label;
    public Object pendingValue;
    public Object result;

    public FlowCollectContinuation(FlowSource flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
