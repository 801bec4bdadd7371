/*
 * One exported transcript segment whose string form is its pretty-printed JSON, produced by a
 * file-level Json instance with indentation turned on.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A transcript segment as written in the JSON export; toString gives its JSON text. */
@Serializable
data class ExportedSegment(
    val text: String,
    val startMs: Long,
    val endMs: Long,
    val speakerName: String,
    val words: List<Word>,
) {
    /**
     * Each call encodes anew through the generated serializer, so the text includes every field,
     * the word list too.
     */
    override fun toString(): String = exportJson.encodeToString(serializer(), this)
}

private val exportJson = Json { prettyPrint = true }
