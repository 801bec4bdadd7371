/*
 * Field accessor that reads a Firebase Timestamp's nanoseconds and returns them as a boxed
 * Integer; NANOSECONDS is its shared instance.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampNanosField extends FieldAccessor {
    /**
     * "getNanoseconds()I" is the JVM descriptor of the int-returning getter.
     */
    public static final TimestampNanosField NANOSECONDS = new TimestampNanosField(Timestamp.class, "nanoseconds", "getNanoseconds()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((Timestamp)obj).getNanoseconds());
    }

    public TimestampNanosField(Class ownerClass, String name, String signature, int isStatic) {
        super(ownerClass, name, signature, isStatic);
    }
}
