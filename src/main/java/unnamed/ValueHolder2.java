package unnamed;

/**
 * Mutable single-slot holder. value stays null until assigned.
 */
public final class ValueHolder2 {
    public Object value;
}
