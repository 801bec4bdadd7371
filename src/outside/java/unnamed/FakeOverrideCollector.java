/*
 * Gathers fake-override members into a caller-supplied list, passing each through MY0.r first; a
 * reported conflict between super and current members throws instead of being resolved.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FakeOverrideCollector extends nR0 {
    /**
     * Shared by reference with the caller; each member given to a is appended in call order,
     * duplicates included.
     */
    public final ArrayList members;

    public final jm0 owner;

    public FakeOverrideCollector(ArrayList members, jm0 owner) {
        this.members = members;
        this.owner = owner;
    }

    @Override
    public final void a(yE fakeOverride) {
        Intrinsics.checkNotNullParameter(fakeOverride, "fakeOverride");
        MY0.r(fakeOverride, null);
        this.members.add(fakeOverride);
    }

    @Override
    public final void f(yE fromSuper, yE fromCurrent) {
        // Only fromCurrent is null-checked; a null fromSuper just prints as "null" in the message.
        Intrinsics.checkNotNullParameter(fromCurrent, "fromCurrent");
        // Any conflict between a super member and a current one aborts, naming owner.b and both
        // members.
        throw new IllegalStateException(("Conflict in scope of " + this.owner.b + ": " + fromSuper + " vs " + fromCurrent).toString());
    }
}
