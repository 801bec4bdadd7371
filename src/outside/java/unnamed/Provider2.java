package unnamed;

/**
 * Supplies the current ContextBase state.
 */
public interface Provider2 {
    ContextBase getState();
}
