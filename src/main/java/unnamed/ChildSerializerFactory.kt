/*
 * Returns the serializer for a numeric kind when invoked, so it can stand wherever a serializer
 * provider function is expected. An unknown kind throws IllegalArgumentException, but only at
 * invocation.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Lazily built child serializers of hand-written model serializers: 14 = [LoginProvider], 15 = list of [PurchaseRecord]. */
class ChildSerializerFactory(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        14 -> LoginProvider.serializer()
        15 -> ListSerializer(PurchaseRecord.serializer())
        else -> throw IllegalArgumentException("No child serializer $kind")
    }
}
