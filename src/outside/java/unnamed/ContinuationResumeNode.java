/*
 * A job node whose mode picks its action when j is invoked. In mode 0 it passes a Throwable
 * obtained from continuation.o with the job to a cancellable continuation. Any other mode resumes
 * the continuation with Unit. i reports true only for mode 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationResumeNode extends JobNode {
    public final int mode;
    public final CancellableContinuationImpl continuation;

    public ContinuationResumeNode(CancellableContinuationImpl continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final boolean i() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void j(Throwable cause) {
        switch (this.mode) {
            case 0: {
                JobSupport job = h();
                CancellableContinuationImpl continuation = this.continuation;
                Throwable exception = continuation.o(job);
                // When x() is true, the dispatched continuation's atomic state is checked first. A
                // claimed marker is swapped for the exception and j returns, and a Throwable
                // already present also ends j. Any other value is swapped for null before falling
                // through.
                if (continuation.x()) {
                    DispatchedContinuation node = (DispatchedContinuation) continuation.i;
                    claim:
                    while (true) {
                        AtomicReferenceFieldUpdater updater = DispatchedContinuation.x;
                        Object stateValue = updater.get(node);
                        Symbol expectedMarker = CoroutineSymbols.claimedMarker;
                        if (Intrinsics.e(stateValue, expectedMarker)) {
                            do {
                                if (updater.compareAndSet(node, expectedMarker, exception)) {
                                    return;
                                }
                            } while (updater.get(node) == expectedMarker);
                            continue;
                        }
                        if (stateValue instanceof Throwable) {
                            return;
                        }
                        do {
                            if (updater.compareAndSet(node, stateValue, null)) {
                                break claim;
                            }
                        } while (updater.get(node) == stateValue);
                    }
                }
                // Reached when x() is false or the state was reset to null; l always gets the
                // exception, and m follows only when x() is false.
                continuation.l(exception);
                if (!continuation.x()) {
                    continuation.m();
                }
                return;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                // Modes other than 0 ignore the cause and resume with Unit.
                this.continuation.resumeWith(unit);
                return;
            }
        }
    }
}
