/*
 * Serialization building blocks and small state types. The serializer objects delegate every call
 * to the built-in kotlinx.serialization serializers for lists and JSON elements. ValueDefaults
 * builds the Json configuration that values are read and written with. The data classes hold the
 * version-history screen's state and entries.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Supplies a value on demand (lazy initializers picked by kind). */
interface ValueProvider : () -> Any?

/** Serializer of a list of [element] items. */
@Suppress("UNCHECKED_CAST")
class ListWrapper(element: KSerializer<*>, private val kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)

/** Serializer of any JSON element. */
object ItemElement : KSerializer<JsonElement> by JsonElement.serializer()

/** Serializer of a JSON object. */
object EntryElement : KSerializer<JsonObject> by JsonObject.serializer()

/** Serializer of a JSON array. */
object RecordElement : KSerializer<JsonArray> by JsonArray.serializer()

/** Serializer of a JSON primitive. */
object NodeElement : KSerializer<JsonPrimitive> by JsonPrimitive.serializer()

/** Serializer of JSON null. */
object FieldElement : KSerializer<JsonNull> by JsonNull.serializer()

/** The JSON settings of stored and received values: unknown keys are skipped, defaults written. */
object ValueDefaults {
    @JvmStatic
    fun create(): Json = Json {
        // A key that the target class lacks is skipped when decoding instead of making decoding
        // fail.
        ignoreUnknownKeys = true
        // Properties still at their default value are written too, so the encoded JSON contains
        // every field.
        encodeDefaults = true
    }
}

/** Progress of the version-history screen: [INITIAL] before its list scrolled to the newest entry. */
data class VersionInfoState(val stage: Int) {
    companion object {
        /**
         * stage holds one of these two values.
         */
        const val INITIAL = 0
        const val SCROLLED = 1
    }
}

/** One version of the history: its title and its notes (string resources). */
data class VersionEntry(val titleRes: Int, val notesRes: Int)

/** A picture of the version history with the version it is shown for. */
data class VersionClip(val imageRes: Int, val version: VersionItem)
