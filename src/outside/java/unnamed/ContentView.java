/*
 * Concrete subclass of ContentViewBase that adds no members of its own.
 */
package unnamed;

public final class ContentView extends ContentViewBase {
}
