/*
 * 128-bit identifier stored as two longs. It orders by the high half and then the low half,
 * compared unsigned. Equality checks both halves, and the text form is 36 characters in the
 * 8-4-4-4-12 layout.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class UuidValue implements Comparable, Serializable {

    public static final UuidValue NIL = new UuidValue(0L, 0L);
    public final long leastSignificantBits;
    public final long mostSignificantBits;

    public UuidValue(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    /**
     * Unsigned comparison puts values with the top bit set above positive ones. For example, a
     * high half of -1 compares greater than 1, even though the signed order is the reverse.
     */
    @Override
    public final int compareTo(Object obj) {
        UuidValue other = (UuidValue) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        long mostBits = this.mostSignificantBits;
        long otherMostBits = other.mostSignificantBits;
        if (mostBits != otherMostBits) {
            // The low half is used only when the high halves are equal.
            return Long.compareUnsigned(mostBits, otherMostBits);
        }
        return Long.compareUnsigned(this.leastSignificantBits, other.leastSignificantBits);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UuidValue)) {
            return false;
        }
        UuidValue other = (UuidValue) obj;
        long otherMostBits = other.mostSignificantBits;
        long mostBits = this.mostSignificantBits;
        // Both halves must match. Two instances with equal bits are equal even when they are
        // different objects.
        if (mostBits != otherMostBits) {
            return false;
        }
        long otherLeastBits = other.leastSignificantBits;
        long leastBits = this.leastSignificantBits;
        return leastBits == otherLeastBits;
    }

    @Override
    public final int hashCode() {
        // XOR of the halves folded to an int by Long.hashCode. Swapping the two halves gives the
        // same hash.
        return Long.hashCode(this.leastSignificantBits ^ this.mostSignificantBits);
    }

    @Override
    public final String toString() {
        // 36 bytes hold 32 characters from ZM0.t plus four dashes.
        byte[] bytes = new byte[36];
        // 8-4-4-4-12 layout with dashes at 8, 13, 18 and 23
        ZM0.t(this.mostSignificantBits, bytes, 0, 0, 4);
        // Byte 45 is the ASCII hyphen.
        bytes[8] = (byte) 45;
        ZM0.t(this.mostSignificantBits, bytes, 9, 4, 6);
        bytes[13] = (byte) 45;
        ZM0.t(this.mostSignificantBits, bytes, 14, 6, 8);
        bytes[18] = (byte) 45;
        ZM0.t(this.leastSignificantBits, bytes, 19, 0, 2);
        bytes[23] = (byte) 45;
        ZM0.t(this.leastSignificantBits, bytes, 24, 2, 8);
        return new String(bytes, PH.a);
    }
}
