/*
 * Models the credit purchase screen as a sealed set of states. Every state except NotLoggedIn
 * carries the user, whose minutes are read as the current credit balance.
 */
package unnamed

sealed class CreditState {
    /**
     * Returns -1 when logged out and the user's minutes in every other state. The when is
     * exhaustive over the sealed subclasses, so a new state won't compile until it gets a branch
     * here.
     */
    fun getCurrentCreditBalance(): Long? {
        return when (this) {
            is NotLoggedIn -> -1L
            is LoadingOffers -> user.minutes
            is NoOffers -> user.minutes
            is HasOffers -> user.minutes
            is InPurchaseFlow -> user.minutes
            is CompletedPurchaseFlow -> user.minutes
        }
    }

    data object NotLoggedIn : CreditState()

    data class LoadingOffers(val user: RecapUser) : CreditState()

    data class HasOffers(
        val creditOffers: List<CreditOffer>,
        val selectedOffer: CreditOffer?,
        val user: RecapUser
    ) : CreditState()

    data class NoOffers(
        val error: String,
        val creditOffers: List<CreditOffer>?,
        val selectedOffer: CreditOffer?,
        val user: RecapUser
    ) : CreditState()

    data class InPurchaseFlow(
        val user: RecapUser
    ) : CreditState()

    data class CompletedPurchaseFlow(
        val result: PurchaseState,
        val user: RecapUser,
    ) : CreditState()
}
