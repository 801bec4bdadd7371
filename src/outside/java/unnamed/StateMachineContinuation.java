package unnamed;

public final class StateMachineContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final Iq0 owner;

    public StateMachineContinuation(Iq0 owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Both result and label are set before owner.c runs, since owner.c receives this same
        // object.
        this.result = result;
        // sets the sign bit to mark this call as a resumption
        this.label |= 0x80000000;
        return this.owner.c(this);
    }
}
