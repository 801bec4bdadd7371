/*
 * Acknowledges and then consumes an unacknowledged purchase, turning each callback-based billing
 * call into a suspension through a CompletableDeferred, and reports whether both calls succeeded.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import org.json.JSONObject
import kotlinx.coroutines.CompletableDeferred

internal suspend fun BillingConnector.acknowledgePurchase(purchase: Purchase): Boolean {
    val json = JSONObject(purchase.originalJson)
    // Proceeds only when purchaseState is not 4 and acknowledged is false; a missing acknowledged
    // key defaults to true, so such a purchase returns false without any call.
    return if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
        val activityAck: AckParams = AckParams().apply {
            // Reads the token key, falling back to purchaseToken when token is absent.
            val token = json.optString("token", json.optString("purchaseToken"))
                ?: throw IllegalArgumentException("Purchase token must be set")
            purchaseToken = token
        }
        val client = billingClient
        // Step 1: await client.acknowledge(activityAck)
        val deferredAck = CompletableDeferred<SyncResult>()
        // The listener completes the deferred, so the await below resumes once the billing
        // callback fires.
        val listenerAck = AcknowledgePurchaseResponseListener { deferredAck.complete(it) }
        client.acknowledgePurchase(activityAck, listenerAck)
        val resultAck = deferredAck.await()

        // Step 2: await client.consume(consumeParams)
        val consumeParams: ConsumeParams = ConsumeParams().apply {
            val token = json.optString("token", json.optString("purchaseToken"))
                ?: throw IllegalArgumentException("Purchase token must be set")
            purchaseToken = token
        }
        val deferredConsume = CompletableDeferred<ConsumeResult>()
        // Wraps the result and token in ConsumeResult so one deferred can carry both callback
        // values.
        val listenerConsume = ConsumeResponseListener { result, token -> deferredConsume.complete(ConsumeResult(result, token)) }
        client.consumeAsync(consumeParams, listenerConsume)
        val resultConsume = deferredConsume.await()
        val consumeBillingResult = resultConsume.result

        // Both calls run before either result is checked, and each failure is reported separately.
        if (resultAck.responseCode != 0) {
            AppLogger.logger.report(Throwable("ErrorAckPurchase"), "msg=${resultAck.debugMessage} code=${responseCodeMessage(resultAck)}")
        }
        if (consumeBillingResult.responseCode != 0) {
            AppLogger.logger.report(Throwable("ErrorConsumingPurchase"), "msg=${consumeBillingResult.debugMessage} code=${responseCodeMessage(consumeBillingResult)}")
        }
        resultAck.responseCode == 0 && consumeBillingResult.responseCode == 0
    } else false
}
