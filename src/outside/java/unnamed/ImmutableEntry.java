/*
 * A map entry that rejects setValue and follows the Map.Entry rules: equal to any entry with equal
 * key and value, null matching only null, and hashed as key hash XOR value hash.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry implements Map.Entry {

    public EntryValue value;
    public Object key;

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof Map.Entry) && (this.key == null ? ((Map.Entry) obj).getKey() == null : this.key.equals(((Map.Entry) obj).getKey())) && (this.value == null ? ((Map.Entry) obj).getValue() == null : this.value.equals(((Map.Entry) obj).getValue())));
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Example: a null key with a value hashing to 5 gives 0 ^ 5 = 5.
        return ((this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode()));
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("setValue() is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
