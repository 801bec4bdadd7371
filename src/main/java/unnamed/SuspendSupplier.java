package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendSupplier {
    /**
     * Suspending getter; the continuation is passed as the last argument.
     */
    Object get(Continuation continuation);
}
