/*
 * Describes a user record and its list of minute purchases as plain data classes, read and written
 * through both Firebase Realtime Database mapping and kotlinx.serialization, with no behaviour of
 * their own. The Keep annotations stop code shrinking from removing the classes.
 */
package ai.transcription.recorder.voice.summarize.models

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * Firebase's reflection mapping needs. Missing flags fall back to consumedFreeMinutes true and
 * both blocked and deleted false, and missing dates become empty strings rather than null.
 */
@IgnoreExtraProperties
@Keep
@Serializable
data class RecapUser(
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val initials: String? = null,
    val profilePictureUrl: String? = null,
    val email: String? = null,
    val minutes: Long? = null,
    val registeredEpochMs: Long? = null,
    val registered: String? = null,
    val lastSeenEpochMs: Long? = null,
    val lastSeen: String? = null,
    val networkCountry: String? = null,
    val deviceLanguage: String? = null,
    val device: String? = null,
    val androidVersion: String? = null,
    val appVersion: String? = null,
    val deviceCountry: String? = null,
    val googleAccountId: String? = null,
    val purchaseHistory: List<MinutesPurchase>? = null,
    val totalMinutesPurchased: Long? = null,
    val totalMinutesUsed: Long? = null,
    val consumedFreeMinutes: Boolean = true,
    val isUserBlocked: Boolean = false,
    val isUserDeleted: Boolean = false,
    val blockingDate: String = "",
    val deletedDate: String = ""
) {
    /**
     * Holds one entry of purchaseHistory. All fields are nullable with defaults, so a partly
     * filled stored entry still loads.
     */
    @Keep
    @Serializable
    data class MinutesPurchase(
        val orderId: String? = null,
        val date: String? = null,
        val minutes: Long? = null,
        val productId: String? = null,
        val quantity: Int? = null
    )
}
