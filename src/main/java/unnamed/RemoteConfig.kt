/*
 * Declares the remote settings model and a custom serializer for AppVersionInfo, which is not
 * @Serializable itself. Every field of the model has a default, so a row missing a key still
 * decodes. The serializer casts to JsonDecoder and JsonEncoder, so it works only with the JSON
 * format; any other format throws ClassCastException.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A row of the `remote_config` table: settings the app reads from Supabase. */
@Serializable
data class RemoteConfig(
    val id: Int = 1,
    @Serializable(with = AppVersionInfoSerializer::class)
    val versionInfo: AppVersionInfo? = null,
    val uploadRates: UploadRates = UploadRates(),
    val transcription: TranscriptionConfig = TranscriptionConfig(),
    val defaultMinutes: Int? = 30,
    val maxImportMinutes: Int = 240,
    /** Largest file an import may upload, in MB. */
    @JvmField val fileSizeLimit: Int = 1024,
)

/** Minutes of audio the back end transcribes per minute of processing, per kind of user. */
@Serializable
data class UploadRates(val business: Int = 10, val standard: Int = 5)

/** The transcription model and the provider that runs it, sent with each job. */
@Serializable
data class TranscriptionConfig(val model: String = "whisper", val provider: String = "replicate")

/** Reads and writes [AppVersionInfo] (a hand-written Java model) as a JSON object. */
object AppVersionInfoSerializer : KSerializer<AppVersionInfo> {
    /**
     * Borrows the JsonObject descriptor, because the value is read and written as a raw JSON
     * object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): AppVersionInfo {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // contentOrNull gives null both for a missing key and for a JSON null.
        fun text(key: String) = json[key]?.jsonPrimitive?.contentOrNull
        // A missing, null or non-integer value becomes 0; e.g. "2.5" gives 0.
        fun number(key: String) = json[key]?.jsonPrimitive?.intOrNull ?: 0
        val title = text("title")
        val message = text("message")
        // The low bits record which texts are present: with a title and a message the mask is 28
        // or 1 or 2 = 31, and with neither it stays 28.
        val mask = 28 or (if (title != null) 1 else 0) or (if (message != null) 2 else 0)
        return AppVersionInfo(
            mask, number("currentVersion"), number("minimumVersion"), title, message,
            json["showDialog"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
    }

    override fun serialize(encoder: Encoder, value: AppVersionInfo) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            put("currentVersion", value.currentVersion)
            put("minimumVersion", value.minimumVersion)
            // A null title or message is written as JSON null rather than left out.
            put("title", value.title)
            put("message", value.message)
            put("showDialog", value.showDialog)
        })
    }
}
