/*
 * A hand-written kotlinx.serialization serializer for ApiWord. The descriptor declares start, end
 * and word at indices 0 to 2. serialize writes all three in that order, and deserialize reads them
 * in whatever order the input gives.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Reads and writes [ApiWord] (a hand-written Java model) as `{"start":…,"end":…,"word":…}`. */
object ApiWordSerializer : KSerializer<ApiWord> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.ApiWord") {
        element<Double>("start")
        element<Double>("end")
        element<String>("word")
    }

    override fun serialize(encoder: Encoder, value: ApiWord) = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.start)
        encodeDoubleElement(descriptor, 1, value.end)
        encodeStringElement(descriptor, 2, value.word)
    }

    override fun deserialize(decoder: Decoder): ApiWord = decoder.decodeStructure(descriptor) {
        // seen records which fields arrived, one bit each: start 1, end 2, word 4. A complete
        // object gives 7, and one missing its word gives 3. The mask goes to the ApiWord
        // constructor along with the values.
        var seen = 0
        var start = 0.0
        var end = 0.0
        // Fields absent from the input stay at 0.0 or null.
        var word: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { start = decodeDoubleElement(descriptor, 0); seen = seen or 1 }
                1 -> { end = decodeDoubleElement(descriptor, 1); seen = seen or 2 }
                2 -> { word = decodeStringElement(descriptor, 2); seen = seen or 4 }
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        ApiWord(seen, start, end, word)
    }
}
