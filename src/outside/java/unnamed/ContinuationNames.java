package unnamed;

/**
 * Names related to the kotlin continuation.
 */
public abstract class ContinuationNames {

    /**
     * Fully qualified name of the experimental coroutines Continuation type.
     */
    public static final kh0 continuationClassName = new kh0("kotlin.coroutines.experimental.Continuation");

}
