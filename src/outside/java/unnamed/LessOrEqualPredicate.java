/*
 * Matches doubles at or below a fixed bound; because comparisons with NaN are false, NaN as the
 * value or the bound never matches.
 */
package unnamed;

public final class LessOrEqualPredicate extends DoubleCondition {
    public final double bound;

    public LessOrEqualPredicate(double d) {
        this.bound = d;
    }

    @Override
    public final boolean matches(double v) {
        return v <= this.bound;
    }
}
