/*
 * Declares update, which sets a boolean state for a target, and isTracked, which queries a target.
 */
package unnamed;

public interface Tracker {
    void update(qO0 target, boolean state);

    boolean isTracked(qO0 target);
}
