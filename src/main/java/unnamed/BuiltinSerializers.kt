package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** The primitive serializers kotlinx.serialization ships, by class; their serial names are reserved. */
val BUILTIN_SERIALIZERS: Map<KClass<*>, KSerializer<*>> = mapOf(
    String::class to String.serializer(),
    Char::class to Char.serializer(),
    Double::class to Double.serializer(),
    Float::class to Float.serializer(),
    Long::class to Long.serializer(),
    Int::class to Int.serializer(),
    Short::class to Short.serializer(),
    Byte::class to Byte.serializer(),
    Boolean::class to Boolean.serializer(),
    Unit::class to Unit.serializer(),
    kotlin.time.Duration::class to kotlin.time.Duration.serializer(),
)
