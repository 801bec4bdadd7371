/*
 * A ValuePredicate that accepts every value, null included, through the shared ALWAYS_TRUE
 * instance.
 */
package unnamed;

public final class AlwaysTruePredicate implements ValuePredicate {

    public static final AlwaysTruePredicate ALWAYS_TRUE = new AlwaysTruePredicate();

    @Override
    public final boolean test(Object obj) {
        return true;
    }
}
