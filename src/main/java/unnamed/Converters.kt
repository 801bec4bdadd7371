/*
 * Turns the Recording table's structured columns into JSON strings and back for Room, all through
 * one shared Json instance. Each from-converter maps null to null, so the column stays SQL NULL.
 * Each to-converter goes through decode, which turns null or unreadable text into null and logs
 * the failure instead of throwing.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converters of the Recording table: the transcript, speaker transcript, summary and
 * bullet list columns hold their objects as JSON text, and SQL NULL stands for null.
 */
object Converters {
    /**
     * Extra keys in stored JSON are skipped and unquoted strings are accepted. A null or unknown
     * value for a property that has a default takes that default, so rows written with a different
     * shape still decode.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    @JvmStatic
    fun toTranscription(value: String?): Transcription? = decode(Transcription.serializer(), value)

    @JvmStatic
    fun fromTranscription(value: Transcription?): String? = value?.let { json.encodeToString(Transcription.serializer(), it) }

    @JvmStatic
    fun toTranscriptionWithSpeakers(value: String?): TranscriptionWithSpeakers? =
        decode(TranscriptionWithSpeakers.serializer(), value)

    @JvmStatic
    fun fromTranscriptionWithSpeakers(value: TranscriptionWithSpeakers?): String? =
        value?.let { json.encodeToString(TranscriptionWithSpeakers.serializer(), it) }

    @JvmStatic
    fun toSummary(value: String?): SummaryTranscription? = decode(SummaryTranscription.serializer(), value)

    @JvmStatic
    fun fromSummary(value: SummaryTranscription?): String? = value?.let { json.encodeToString(SummaryTranscription.serializer(), it) }

    @JvmStatic
    fun toBulletsSummary(value: String?): BulletsSummary? = decode(BulletsSummary.serializer(), value)

    @JvmStatic
    fun fromBulletsSummary(value: BulletsSummary?): String? = value?.let { json.encodeToString(BulletsSummary.serializer(), it) }

    /** A column that no longer decodes (older or damaged JSON) reads as null instead of failing the whole query. */
    private fun <T> decode(serializer: KSerializer<T>, value: String?): T? {
        // A NULL column returns before any parsing, so it is never logged as a failure.
        if (value == null) return null
        return runCatching { json.decodeFromString(serializer, value) }
            .onFailure { android.util.Log.w("Converters", "Could not decode ${serializer.descriptor.serialName}", it) }
            .getOrNull()
    }
}
