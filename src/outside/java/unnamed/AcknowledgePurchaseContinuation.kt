package unnamed

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

suspend fun BillingConnector.acknowledgePurchase(purchase: Purchase): Boolean {
    val json = purchase.c
    // A missing acknowledged field counts as already acknowledged, so such purchases are skipped
    // and false is returned.
    return if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
        val activityAck: AckParams = AckParams().apply {
            // The token field takes priority, and purchaseToken is used only when token is absent.
            val token = json.optString("token", json.optString("purchaseToken"))
                ?: throw IllegalArgumentException("Purchase token must be set")
            purchaseToken = token
        }
        val client = billingClient
        // Step 1: await client.acknowledge(activityAck)
        val deferredAck = CompletableDeferred<SyncResult>()
        val listenerAck = CodedWriter(6)
        listenerAck.deferred = deferredAck
        client.acknowledge(activityAck, listenerAck)
        val resultAck = deferredAck.await()

        // Step 2: await client.consume(consumeParams)
        val consumeParams: ConsumeParams = ConsumeParams().apply {
            val token = json.optString("token", json.optString("purchaseToken"))
                ?: throw IllegalArgumentException("Purchase token must be set")
            purchaseToken = token
        }
        val deferredConsume = CompletableDeferred<ConsumeResult>()
        val listenerConsume = TaggedHolder(5, false)
        listenerConsume.value = deferredConsume
        client.consume(consumeParams, listenerConsume)
        val resultConsume = deferredConsume.await()
        val consumeBillingResult = resultConsume.result

        // Consume is attempted even if acknowledgement failed, and each failure is logged
        // separately.
        if (resultAck.code != 0) {
            AppLogger.logger.report(Throwable("ErrorAckPurchase"), "msg=${resultAck.message} code=${responseCodeMessage(resultAck)}")
        }
        if (consumeBillingResult.code != 0) {
            AppLogger.logger.report(Throwable("ErrorConsumingPurchase"), "msg=${consumeBillingResult.message} code=${responseCodeMessage(consumeBillingResult)}")
        }
        // This is true only when both acknowledge and consume report code 0.
        resultAck.code == 0 && consumeBillingResult.code == 0
    } else false
}
