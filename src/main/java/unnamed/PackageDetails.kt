/*
 * Wraps a Play Billing product JSON in the billing library's ProductDetails and adds what the
 * credit screens read. The product id and subscription offers come straight from the JSON. The
 * formatted and raw prices both derive from oneTimePurchaseOfferDetails, so for a product without
 * a one-time offer they are null together. optJSONArray gives null when the key is absent or is
 * not an array.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import org.json.JSONArray

/** A Play product offered as a credits package, with the price views the credit screens read. */
class PackageDetails(jsonString: String) : ProductDetails(jsonString) {
    @JvmField
    val productId: String = json.optString("productId")

    /** Subscription offers (only subscriptions have them; credit packages are one-time products). */
    @JvmField
    val subscriptionOfferDetails: JSONArray? = json.optJSONArray("subscriptionOfferDetails")

    /** The one-time offer (price and offer token). */
    val oneTimeOfferDetails: OneTimePurchaseOfferDetails?
        get() = oneTimePurchaseOfferDetails

    /** The formatted price, or null without a one-time offer. */
    val price: PackagePrice?
        get() = oneTimeOfferDetails?.let { PackagePrice(it.formattedPrice) }

    /** The raw price (currency and micros), or null without a one-time offer. */
    fun priceDetails(): PriceDetails? = oneTimeOfferDetails?.let { PriceDetails(it.priceCurrencyCode, it.priceAmountMicros) }
}

/** A price as shown to the user. */
data class PackagePrice(@JvmField val text: String?)

/** A price in micros of its currency. */
data class PriceDetails(@JvmField val currencyCode: String?, @JvmField val priceMicros: Long)
