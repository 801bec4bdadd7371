/*
 * Continuation for a suspending call: on resume it stores the result, sets the sign bit of label,
 * and calls CoroutineSuspender.run again with itself.
 */
package unnamed;

import java.io.EOFException;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public uH job;

    @Override
    public final Object invokeSuspend(Object obj) throws EOFException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineSuspender.run(null, this);
    }

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }
}
