package unnamed

import kotlinx.serialization.Serializable

/** A row of the `business_users` table: an e-mail whose account a business pays for. */
@Serializable
data class BusinessUser(
    val email: String,
    val company: String? = null,
    val isActive: Boolean = true,
    val isAdmin: Boolean = false,
)
