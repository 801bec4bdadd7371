/*
 * Encodes a TranscriptionInput by copying it into a TranscriptionParams and handing that to the
 * generated serializer. Decoding runs the same way in reverse, so both types share one wire
 * format.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The serializer of [TranscriptionInput]: the same JSON shape as [TranscriptionParams]. */
object TranscriptionInputSerializer : KSerializer<TranscriptionInput> {
    /**
     * Borrowing the descriptor keeps field names and order identical to TranscriptionParams.
     */
    override val descriptor: SerialDescriptor = TranscriptionParams.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TranscriptionInput) {
        // Arguments are positional, so both constructors must list the seventeen fields in the
        // same order or values land in the wrong fields; a new field must be added to both lists.
        val params = with(value) {
            TranscriptionParams(
                audioFileUrl, language, numberOfSpeakers, prompt, platform, isDebugClient, isBusinessUser, userId, title,
                requiredMinutes, apnToken, recordingId, deletePath, summaryPlatform, appVersion, storeFiles, summaryLength,
            )
        }
        encoder.encodeSerializableValue(TranscriptionParams.serializer(), params)
    }

    override fun deserialize(decoder: Decoder): TranscriptionInput =
        with(decoder.decodeSerializableValue(TranscriptionParams.serializer())) {
            TranscriptionInput(
                audioFileUrl, language, numberOfSpeakers, prompt, platform, isDebugClient, isBusinessUser, userId, title,
                requiredMinutes, apnToken, recordingId, deletePath, summaryPlatform, appVersion, storeFiles, summaryLength,
            )
        }
}

/** The companion of [TranscriptionInput], giving its serializer. */
class TranscriptionInputCompanion {
    /**
     * Returns the shared object, so every call gives the same instance.
     */
    fun serializer(): KSerializer<TranscriptionInput> = TranscriptionInputSerializer
}
