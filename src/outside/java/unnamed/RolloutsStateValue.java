/*
 * Value object for a Remote Config rollouts state, holding one non-null set of rollout
 * assignments; equality, hash and string form depend on that set alone.
 */
package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.Set;

public final class RolloutsStateValue extends RolloutsState {
    public final Set rolloutAssignments;

    public RolloutsStateValue(Set rolloutAssignments) {
        // A null set is rejected at construction, so the other methods can call the set without
        // null checks.
        if (rolloutAssignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutsState implementation can be equal to this one, since only the assignment
        // sets are compared.
        if (o instanceof RolloutsState) {
            RolloutsState that = (RolloutsState) o;
            return this.rolloutAssignments.equals(that.getRolloutAssignments());
        }
        return false;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
    public final Set getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    @Override
    public final int hashCode() {
        // Equal sets give equal hashes, which keeps hashCode consistent with equals.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
