/*
 * Records a resume for StateOwner.execute. invokeSuspend stores the result, sets the sign bit of
 * label by ORing it with Integer.MIN_VALUE, and calls execute(false, null, this) on the owner.
 */
package unnamed;

public final class CoroutineState extends ContinuationBase {
    public Object firstArg;
    public Object result;
    public int label;
    public final StateOwner outer;
    public w31 owner;
    public Se1 lock;
    public ContextBase channel;
    public Object secondArg;
    public Se1 collector;
    public boolean isFirst;

    public CoroutineState(StateOwner owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(false, null, this);
    }
}
