package unnamed

import kotlinx.serialization.Serializable

/** One minutes purchase kept in a user's purchase history (newest first). */
@Serializable
data class PurchaseRecord(
    val orderId: String? = null,
    val date: String? = null,
    val minutes: Long? = null,
    val productId: String? = null,
    val quantity: Int? = null,
    val purchaseToken: String? = null,
)
