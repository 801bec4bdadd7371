/*
 * Pairs an Item with an int priority and orders instances by priority alone, from lowest to
 * highest, so equal priorities compare as 0 whatever the items are.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final Item item;
    public final int priority;

    public PrioritizedItem(int priority, Item item) {
        this.priority = priority;
        this.item = item;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        return Integer.compare(this.priority, ((PrioritizedItem) o).priority);
    }
}
