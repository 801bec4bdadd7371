/*
 * Value type holding a single long timestamp copied from a cf0 builder. Equality and hash depend
 * only on that value.
 */
package unnamed;

public class TimestampValue {

    public final long timestampUs;

    static {
        // The static block builds an instance from a new builder and calls SJ1.A for 0 through 6
        // when the class is first loaded.
        cf0 builder = new cf0();
        new TimestampValue(builder);
        SJ1.A(0);
        SJ1.A(1);
        SJ1.A(2);
        SJ1.A(3);
        SJ1.A(4);
        SJ1.A(5);
        SJ1.A(6);
    }

    public TimestampValue(cf0 builder) {
        // Calling getClass on the builder throws NullPointerException for a null builder before
        // any field is read.
        builder.getClass();
        int i = SJ1.a;
        this.timestampUs = builder.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampValue)) {
            return false;
        }
        TimestampValue timestampValue = (TimestampValue) obj;
        timestampValue.getClass();
        return this.timestampUs == timestampValue.timestampUs;
    }

    @Override
    public final int hashCode() {
        long j = this.timestampUs;
        // (int) 0L * 31 is 0, so the hash is the 64-bit value folded to an int and multiplied by
        // 29791. For example, timestamp 1 gives 29791.
        return ((int) 0L * 31 + (int) (j ^ (j >>> 32))) * 29791;
    }
}
