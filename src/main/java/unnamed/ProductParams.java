/*
 * An immutable pair of product details and offer token, copied from a builder's untyped fields.
 * The casts throw ClassCastException when a field holds another type.
 */
package unnamed;

/** One product of a billing flow, with the offer to buy (Play Billing's ProductDetailsParams). */
public final class ProductParams {
    public final PackageDetails details;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.details = (PackageDetails) builder.product;
        this.offerToken = (String) builder.offerToken;
    }
}
