/*
 * Scope subtype taking an int; DEFAULT_CAPACITY is a shared instance built with 6.
 */
package unnamed;

public final class FixedCapacity extends Scope {
    public static final FixedCapacity DEFAULT_CAPACITY = new FixedCapacity(6);

    public FixedCapacity(int capacity) {
        super(capacity);
    }
}
