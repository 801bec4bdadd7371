// Stand-in for Google Play Billing's ProductDetails (the billing library is not served here): product
// details read from the JSON the store would send ("productId", "type", "title", "name", "description",
// "oneTimePurchaseOfferDetails": {"formattedPrice", "priceAmountMicros", "priceCurrencyCode", "offerToken"}).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscription offers cannot be read here, since there is no getSubscriptionOfferDetails as in the
 * library.
 */
public class ProductDetails {
    public final String jsonString;
    public final JSONObject json;

    public ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        this.json = new JSONObject(jsonString);
    }

    public String getProductId() { return json.optString("productId"); }

    public String getProductType() { return json.optString("type"); }

    public String getTitle() { return json.optString("title"); }

    public String getName() { return json.optString("name"); }

    public String getDescription() { return json.optString("description"); }

    /** The one-time offer, or null when the product has none. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    /** The price of a one-time product. */
    public static final class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;
        public final String offerToken;

        OneTimePurchaseOfferDetails(JSONObject offer) {
            formattedPrice = offer.optString("formattedPrice");
            priceAmountMicros = offer.optLong("priceAmountMicros");
            priceCurrencyCode = offer.optString("priceCurrencyCode");
            offerToken = offer.optString("offerToken", null);
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }

    @Override
    public String toString() { return "ProductDetails{jsonString='" + jsonString + "'}"; }
}
