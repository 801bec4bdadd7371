package unnamed;

/**
 * Mutable single-slot holder for a yx1. value stays null until assigned.
 */
public final class ValueHolder2 {
    public Object value;
}
