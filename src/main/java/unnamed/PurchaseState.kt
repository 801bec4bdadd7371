/*
 * Models a purchase flow as a closed set of states: idle, in progress, success, error and user
 * cancellation.
 */
package unnamed

import com.android.billingclient.api.Purchase

sealed class PurchaseState {
    data object Idle : PurchaseState()
    data object InPurchaseFlow : PurchaseState()
    data class Success(val purchase: Purchase, val packageToBuy: PackageOption) : PurchaseState()
    data class Error(val msg: String) : PurchaseState()
    data object UserCancelled : PurchaseState()
}
