/*
 * isAtLeast compares declaration order, so STARTED.isAtLeast(CREATED) is true; a null state is
 * rejected.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    public final boolean isAtLeast(LifecycleState state) {
        Intrinsics.checkNotNull(state, "state");
        return compareTo(state) >= 0;
    }
}
