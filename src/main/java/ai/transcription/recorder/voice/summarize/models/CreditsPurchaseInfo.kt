/*
 * Holds one credits purchase record: date, order ID, SKU and quantity.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this serializable class.
 */
@Serializable
@Keep
data class CreditsPurchaseInfo(
    val date: String,
    val orderId: String,
    val sku: String,
    val quantity: Int
)
