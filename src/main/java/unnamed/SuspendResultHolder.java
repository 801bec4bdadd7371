/*
 * Holds the suspended state of PlayerViewModel.playRecording. On resumption it stores the incoming
 * result, sets the sign bit of state to mark a resume, and re-enters playRecording with itself so
 * the call continues.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultHolder extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int state;
    public final PlayerViewModel owner;

    public SuspendResultHolder(PlayerViewModel playerViewModel, Continuation continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.state |= 0x80000000;
        return this.owner.playRecording(0L, false, this);
    }
}
