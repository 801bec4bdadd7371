/*
 * Maps a billing purchase callback to a PurchaseState, publishes it on the connector's
 * purchaseState for one second, then resets it to Idle. On success it acknowledges the first
 * purchase on the IO dispatcher, finds that purchase's first SKU among the queried packages, and
 * records the package's minutes times the quantity. Each failing step returns Error instead.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PurchaseRecapFlow(
  private val result: SyncResult,
  private val packages: List<Purchase>?,
  private val handler: BillingConnector
) {
  suspend fun run() {
    val purchaseState = purchaseState()

    handler.purchaseState.value = purchaseState

    // run suspends for these 1000 ms, so the outcome stays observable before Idle replaces it.
    delay(1000)
    handler.purchaseState.value = PurchaseState.Idle
  }

  private suspend fun purchaseState(): PurchaseState {
    // Only USER_CANCELED becomes UserCancelled; any other non-OK code, or a null or empty list, is
    // logged and returned as Error.
    if (result.responseCode != BillingClient.BillingResponseCode.OK || packages.isNullOrEmpty()) {
      return if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        PurchaseState.UserCancelled
      } else {
        AppLogger.logger.d(Throwable("ErrorInPurchaseListener"), "msg=${result.debugMessage} code=${handler.responseCodeMessage(result)}")

        return PurchaseState.Error(handler.context.getString(R.string.txt_could_not_complete_transaction, handler.responseCodeMessage(result)))
      }

    }

    // Only the first purchase and its first SKU are handled.
    val purchase = packages.first()
    val recapPackageName = purchase.skus.first()
    val acknowledged = withContext(Dispatchers.IO) {
      handler.acknowledgePurchase(purchase)
    }
    if (!acknowledged) return PurchaseState.Error(handler.context.getString(R.string.txt_could_not_complete_transaction, handler.responseCodeMessage(result)))

    val recapPackages = handler.queryPurchases()
    // A null query result or no productId match logs and returns Error with an empty code
    // argument.
    val recapPackage =
      recapPackages?.firstOrNull { it.productId == recapPackageName }
        ?: run {
          AppLogger.logger.d(Throwable("CouldNotFindRecapPackage"), "packages=$recapPackages purchase=$purchase")

          return PurchaseState.Error(handler.context.getString(R.string.txt_could_not_complete_transaction, ""))
        }

    val quantity = purchase.quantity
    // Example: a 30-minute package bought with quantity 2 records 60 minutes.
    val minutes = recapPackage.minutes * quantity

    val addMinutesToCustomerBalance = handler.recordPurchase(purchase, minutes)
    // onFailure is inline, so this return leaves purchaseState with Error instead of reaching
    // Success.
    addMinutesToCustomerBalance.onFailure {
      AppLogger.logger.d(it, "Error adding minutes to balance for user=${SupabaseUserManager.userState.value} with Google purchase:$purchase and RecapAI package=$recapPackage ")

      return PurchaseState.Error(handler.context.getString(R.string.txt_could_not_update_recording_minutes_balance))
    }

    return PurchaseState.Success(purchase, recapPackage)
  }
}
