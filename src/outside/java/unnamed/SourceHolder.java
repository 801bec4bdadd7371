/*
 * Wraps a single SourceType, fixed at construction, as a ValueHolder.
 */
package unnamed;

public final class SourceHolder
implements ValueHolder {

    public final SourceType source;

    public SourceHolder(final SourceType source) {
        this.source = source;
    }

}
