/*
 * Wraps an Mh and forwards compare, equals, hashCode and toString to it. Two wrappers around equal
 * Mh instances are therefore equal and hash alike.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableComparator extends BaseComparator implements Serializable {
    public final Mh comparator;

    public SerializableComparator(Mh ordering) {
        super(0);
        this.comparator = ordering;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another SerializableComparator can be equal to this one; a bare Mh never is.
        if (obj instanceof SerializableComparator) {
            SerializableComparator forwardComparator = (SerializableComparator) obj;
            return this.comparator.equals(forwardComparator.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
