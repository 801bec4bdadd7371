/*
 * Callers invoke the formatter as a function to get a display string. It takes the raw price from
 * PackageDetails and the minutes from PackageOption.
 */
package unnamed

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats the price of a credits package for the offer cards: the whole package, per minute or per
 * hour of its minutes, in the Play price's currency. Throws when the price or minutes are missing.
 */
class PackagePriceFormatter(
    private val details: PackageDetails,
    private val precision: TimePrecision,
    private val option: PackageOption?,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String {
        val price = details.priceDetails() ?: error("No one-time offer for ${details.productId}")
        if (precision == TimePrecision.WHOLE_PACKAGE) {
            // For the whole package, Play's own formatted text wins, and the number is formatted
            // here only when that text is absent.
            details.price?.text?.let { return it }
        }
        // Micros become currency units, then the precision applies. For example, 6_000_000 micros
        // is 6.0; with 120 minutes, MINUTE gives 6.0 / 120 = 0.05 and HOUR gives 6.0 * 60 / 120 =
        // 3.0.
        val amount = price.priceMicros / 1_000_000.0
        val minutes = option?.minutes ?: 0L
        val value = when (precision) {
            TimePrecision.WHOLE_PACKAGE -> amount
            TimePrecision.MINUTE -> { check(minutes > 0) { "No minutes in ${option?.id}" }; amount / minutes }
            TimePrecision.HOUR -> { check(minutes > 0) { "No minutes in ${option?.id}" }; amount * 60 / minutes }
        }
        val format = NumberFormat.getCurrencyInstance()
        // The symbol follows the Play currency while separators follow the device locale;
        // Currency.getInstance throws IllegalArgumentException for an unknown code.
        price.currencyCode?.let { format.currency = Currency.getInstance(it) }
        return format.format(value)
    }
}
