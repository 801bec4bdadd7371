/*
 * A ScopedNode that holds one primary and one secondary part, both fixed at construction.
 */
package unnamed;

public final class ScopedPair extends ScopedNode {
    public final PrimaryPart primary;
    public final SecondaryPart secondary;

    public ScopedPair(PrimaryPart primary, SecondaryPart secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
