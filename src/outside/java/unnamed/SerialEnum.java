/*
 * Serial descriptor for an enum type, built from a name and an element count, whose entry
 * descriptors are created lazily on first use. getEntry indexes that lazy array, equals and
 * hashCode work from the serial name plus the element strings, and toString lists them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialEnum extends EnumBase {
    public final EnumKind kind;
    public final DispatcherScope entries$delegate;

    @Override
    public SerialDescriptor getKind() {
        return this.kind;
    }

    @Override
    public final SerialEnumValue getEntry(final int n) {
        // The first call forces the lazy array; an index outside it throws from the array access.
        return ((SerialEnumValue[])this.entries$delegate.getValue())[n];
    }

    public SerialEnum(final String s, final int n) {
        super(s, null, n);
        this.kind = EnumKind.INSTANCE;
        this.entries$delegate = LazyFactory.lazy(new EntryFactory(n, s, this));
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o == null || !(o instanceof SerialEnumValue)) {
                return false;
            }
            final SerialEnumValue ym = (SerialEnumValue)o;
            // Any descriptor with enum kind, the same name and an equal describe result counts as
            // equal, not only SerialEnum instances.
            if (ym.getKind() != EnumKind.INSTANCE) {
                return false;
            }
            final String i = ym.getSerialName();
            if (!this.serialName.equals(i) || !Intrinsics.areEqual(
                    AppContextHolder.describe(this),
                    AppContextHolder.describe(ym)
            )) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the name hash with a list-style hash of the iterated strings: for A and B the
        // list part is (31+65)*31+66 = 3042, and the result is nameHash*31 + 3042.
        final int hashCode = this.serialName.hashCode();
        int n = 1;
        final Iterator l = new Iterator(this);
        while (l.hasNext()) {
            final String s = (String)l.next();
            n = n * 31 + ((s != null) ? s.hashCode() : 0);
        }
        return hashCode * 31 + n;
    }

    @Override
    public String toString() {
        final IterableAdapter value = new IterableAdapter(this, 4);
        final StringBuilder sb = new StringBuilder();
        sb.append(serialName);
        sb.append("(");
        // Builds "name(e1, e2, ...)", with the name and the opening parenthesis serving as the
        // prefix.
        return CollectionUtils.joinToString(value, ", ", sb.toString(), ")", null, 56);
    }
}
