package unnamed;

public interface SuspendSupplier {
    /**
     * Suspending getter; the continuation is passed as the last argument.
     */
    Object get(WQ continuation);
}
