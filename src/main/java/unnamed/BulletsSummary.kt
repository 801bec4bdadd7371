/*
 * Holds one bullet-point summary with its creation time, language and optional text file location,
 * under a fixed serial name.
 */
package unnamed

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.transcription.recorder.voice.summarize.android_models.BulletsSummary")
@SuppressLint("UnsafeOptInUsageError")
data class BulletsSummary(
    val created: Long,
    val bulletsText: String,
    val language: String,
    val textFileLocation: String? = null,
)
