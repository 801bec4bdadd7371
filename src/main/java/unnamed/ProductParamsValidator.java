/*
 * Checks a ProductParams passed as a plain Object and throws NullPointerException for a null
 * argument or null details. The offer token is not checked, and an argument of another type fails
 * the cast.
 */
package unnamed;

import java.util.function.Consumer;

/** Rejects a billing-flow product without product details. */
public final class ProductParamsValidator implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
        java.util.Objects.requireNonNull(((ProductParams) params).details, "ProductDetails is required for constructing ProductDetailsParams.");
    }
}
