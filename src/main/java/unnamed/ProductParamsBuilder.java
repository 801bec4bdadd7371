/*
 * A mutable holder whose public product and offer-token fields are filled in directly and then
 * copied by the ProductParams constructor.
 */
package unnamed;

/** Builder of one product of a billing flow (Play Billing's ProductDetailsParams.Builder). */
public final class ProductParamsBuilder {
    public Object product;
    public Object offerToken;

    public ProductParamsBuilder(int flags, boolean unused) {
    }
}
