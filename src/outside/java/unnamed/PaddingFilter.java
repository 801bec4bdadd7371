/*
 * Filter configured by a Padding value. ZERO passes 2 as the second constructor argument, SPACE
 * passes 2 as the third, and any other padding passes 1 and null.
 */
package unnamed;

public final class PaddingFilter extends FilterBase {
    public final Padding padding;

    public final boolean equals(final Object o) {
        if (o instanceof PaddingFilter) {
            final Padding otherPadding = ((PaddingFilter)o).padding;
            // Compares padding by reference. hashCode uses the same field, so equal filters hash
            // alike.
            return this.padding == otherPadding;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.padding.hashCode();
    }

    public PaddingFilter(final Padding padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        final FieldSpec baseSpec = FilterDefaults.baseSpec;
        int minDigits;
        Integer minArity = null;
        if (padding == Padding.ZERO) {
            minDigits = 2;
        } else {
            minDigits = 1;
        }
        if (padding == Padding.SPACE) {
            minArity = 2;
        }
        super(FilterDefaults.fieldSpec, minDigits, minArity);
        this.padding = padding;
    }
}
