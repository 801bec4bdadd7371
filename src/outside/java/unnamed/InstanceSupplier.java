/*
 * Supplies an object on each get(). Kind 0 builds a fresh Module through the stored Class's public
 * no-argument constructor, and any other kind returns the stored Holder's current value.
 */
package unnamed;

public final class InstanceSupplier implements Provider3 {
    public final int kind;
    public final Object source;

    public InstanceSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                Module module2;
                Class obj = (Class) source;
                try {
                    // Any constructor lookup, access or instantiation failure becomes an unchecked
                    // IllegalStateException that wraps the cause.
                    module2 = (Module) obj.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return module2;
            }
            default:
                return ((Holder) source).value;
        }
    }
}
