package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    /**
     * The sign bit marks a resumption, and the lower bits hold the state the suspend function
     * stores.
     */
    public int label;
    public final CoroutineOwner delegate;
    public Object result;

    public SuspendContinuation2(CoroutineOwner owner, ContinuationBase completion) {
        super(completion);
        this.delegate = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return delegate.execute(this);
    }
}
