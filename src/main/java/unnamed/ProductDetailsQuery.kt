/*
 * Loads Play product details for the packages returned by queryPurchases and stores the matched
 * results in packagesState. readyState is true while the query runs and is reset to false on each
 * of its three return paths, always after waitMinimumDelay has been given the start time. If the
 * billing client is not ready, the function connects first and suspends until setup answers. A
 * failed setup starts reconnect and ends this run. The callback-based details query is turned into
 * a suspending call through a CompletableDeferred.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import java.time.Instant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BillingConnector.productDetailsQuery(retry: Boolean) {
  readyState.update { true }
  val startTime = Instant.now()
  val packages = queryPurchases()
  if (packages.isNullOrEmpty()) {
    waitMinimumDelay(retry, startTime, Instant.now())
    readyState.update { false }
    return
  }
  val queryProduct = QueryProductDetailsParams.newBuilder()
    .setProductList(packages.map { p ->
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(p.productId)
        .setProductType(BillingClient.SkuType.INAPP)
        .build()
    })
    .build()
  if (!billingClient.isReady()) {
    reconnectJob?.cancel()
    reconnectJob = null
    // Connect first and wait for the setup result
    val billingResult = suspendCancellableCoroutine<BillingResult> { continuation ->
      billingClient.startConnection(BillingSetupListener(continuation))
    }
    // Only an OK setup response counts as CONNECTED; any other code marks the connection
    // DISCONNECTED.
    connectionState.update {
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        ConnectionState.CONNECTED
      } else {
        ConnectionState.DISCONNECTED
      }
    }

    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
      waitMinimumDelay(retry, startTime, Instant.now())
      readyState.update { false }
      reconnect()

      AppLogger.d(
        Throwable("ImmediateRetryBillingConnectionFailed"), "result=$billingResult"
      )
      return
    }
  }
  val deferredResult = CompletableDeferred<ProductDetailsResult>()
  val productDetailsResponseListener =
    ProductDetailsResponseListener { billingResult, productDetailsList ->
      deferredResult.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
  billingClient.queryProductDetailsAsync(queryProduct, productDetailsResponseListener)
  // Suspends until the listener fires; a second callback would be ignored, because complete on an
  // already completed deferred has no effect.
  val result = deferredResult.await()
  // An empty answer is only logged; every package then gets null details, and the FAILED branch
  // below runs.
  if (result.productDetailsList.isEmpty()) {
    AppLogger.d(
      Throwable(result.billingResult.debugMessage),
      "No products from Google Play. PackageToBuys: $packages"
    )
  }
  // Each package keeps its place and is paired with the first details entry whose productId
  // matches, or null if none does.
  val packageList: List<RecapPackageWithPlayProduct> = packages.map { packageToBuy ->
    RecapPackageWithPlayProduct(
      packageToBuy = packageToBuy,
      details = result.productDetailsList.find { it.productId == packageToBuy.productId }
    )
  }

  val productDetailsResult =
    if (packageList.any { it.details != null }) {
      AnalyticsHolder.log(AreOffersShownEvent("SUCCESS"))
      packageList
    } else {
      AnalyticsHolder.log(AreOffersShownEvent("FAILED"))
      null
    }
  // packagesState is overwritten only when at least one package matched; for example, three
  // packages with no matches keep the previous value.
  if (productDetailsResult != null) {
    packagesState.value = productDetailsResult
  }
  waitMinimumDelay(retry, startTime, Instant.now())
  readyState.update { false }
}
