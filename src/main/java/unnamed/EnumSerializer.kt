/*
 * Maps enum constants to and from their position in the given values array and registers each
 * constant's name as an element of an ENUM descriptor, so a format that writes enums by name (as
 * JSON does) stores the name. Serialization turns a value into its index; deserialization checks
 * the decoded index against the array. Both directions use the same array order, so data written
 * with one order must be read back with that same order.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializes the constants of a Java enum (or a Kotlin enum without @Serializable) by their names. */
class EnumSerializer<T : Enum<*>>(serialName: String, private val values: Array<out T>) : KSerializer<T> {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(serialName, SerialKind.ENUM) {
        // Each element gets the constant's name and an empty OBJECT descriptor named after the
        // enum and the constant, for example "Color.RED" when serialName is "Color" and the
        // constant is RED.
        values.forEach { element(it.name, buildSerialDescriptor("$serialName.${it.name}", kotlinx.serialization.descriptors.StructureKind.OBJECT)) }
    }

    override fun serialize(encoder: Encoder, value: T) {
        // indexOf compares with equals, so the result is the position in values, not necessarily
        // the ordinal. A constant left out of values gives -1 and is rejected.
        val index = values.indexOf(value)
        if (index == -1) throw SerializationException("$value is not a valid enum ${descriptor.serialName}")
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): T {
        val index = decoder.decodeEnum(descriptor)
        // With three values the valid indices are 0..2, so a decoded 3 or -1 throws here instead
        // of failing on the array access.
        if (index !in values.indices) throw SerializationException("$index is not among valid ${descriptor.serialName} enum values")
        return values[index]
    }
}
