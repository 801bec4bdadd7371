package unnamed

import kotlinx.serialization.Serializable

/**
 * A credits package sold in the app (from Supabase): its Play product id, its minutes and price.
 * [quantity] is the number of minutes the package gives.
 */
@Serializable
data class PackageOption(
    @JvmField val id: String = "",
    @JvmField val productId: String = "",
    @JvmField val quantity: Long = 0,
    @JvmField val price: Long? = null,
    /** The badge text shown on the offer card (e.g. "Best value"), if any. */
    @JvmField val label: String? = null,
) {
    /** The minutes one purchase of this package credits. */
    val minutes: Long get() = quantity
}
