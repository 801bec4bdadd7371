/*
 * Holds the suspended state of a flow collect call. On resume it stores the result, sets the sign
 * bit of state, and re-enters SafeCollector_commonKt.collect with itself.
 */
package unnamed;

public final class ContinuationState2 extends ContinuationBase {
    public Object result;
    public int state;
    public Flow flow;
    public Scope job;

    public ContinuationState2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.state |= 0x80000000;
        return SafeCollector_commonKt.collect(null, this);
    }
}
