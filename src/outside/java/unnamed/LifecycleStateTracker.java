/*
 * Delivers one lifecycle event to its observer. Beforehand, currentState is lowered to the event's
 * target state if that state is smaller; after the callback, currentState is set to the target.
 */
package unnamed;

public final class LifecycleStateTracker {
    public LifecycleEventObserver observer;
    public LifecycleState currentState;

    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvents event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState state1 = this.currentState;
        Intrinsics.j(state1, "state1");
        if (targetState != null && targetState.compareTo(state1) < 0) state1 = targetState;
        this.currentState = state1;
        this.observer.onStateChanged(owner, event);
        this.currentState = targetState;
    }
}
