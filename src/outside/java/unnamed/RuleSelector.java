/*
 * Tests whether a Rule applies and selects the continuations for a Rule.
 */
package unnamed;

public abstract class RuleSelector {
    public abstract boolean matches(Rule cacheKey);

    public abstract Continuation[] select(Rule rule);
}
