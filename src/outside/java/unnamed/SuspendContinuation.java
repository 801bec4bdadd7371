/*
 * Keeps the state of a suspending call into target across resumptions, in label, result, context
 * and started, with completion passed to the superclass.
 */
package unnamed;

public final class SuspendContinuation extends YQ {
    public final SuspendTarget target;

    public AuthTokens context;

    public boolean started;

    public int label;

    public Object result;

    public SuspendContinuation(final SuspendTarget target, final YQ completion) {
        super(completion);

        this.target = target;
    }

    // Stores the resumed result, flags the label and re-enters the target.
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower label bits survive.
        label |= Integer.MIN_VALUE;
        return target.run(null, false, this);
    }
}
