package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Reads the transcript with speakers stored as JSON at [location] (a local file); null when unreadable. */
suspend fun loadTranscriptionWithSpeakers(location: String): TranscriptionWithSpeakers? = withContext(Dispatchers.IO) {
    runCatching {
        val file = File(location)
        if (!file.isFile) return@runCatching null
        JsonProvider.json.decodeFromString(TranscriptionWithSpeakers.serializer(), file.readText())
    }.onFailure { AppLogger.e(it, "loadTranscriptionWithSpeakers failed: $location") }.getOrNull()
}

/**
 * Parses a V2 transcription document (`{"created"|"timestamp": …, "segments": […], "language": …}`);
 * null when it is not one.
 */
fun parseTranscriptionV2(document: String): TranscriptionResult? = runCatching {
    val root: JsonObject = JsonProvider.json.parseToJsonElement(document).jsonObject
    val body = (root["output"] as? JsonObject) ?: root
    val segmentsJson = body["segments"] ?: return@runCatching null
    val segments = JsonProvider.json.decodeFromJsonElement(ListSerializer(Segment.serializer()), segmentsJson)
    val timestamp = (root["created"] ?: root["timestamp"] ?: body["created"])?.jsonPrimitive?.longOrNull
        ?: System.currentTimeMillis()
    val language = body["language"]?.jsonPrimitive?.content ?: ""
    TranscriptionResult(timestamp, segments, language)
}.onFailure { AppLogger.e(it, "parseTranscriptionV2 failed") }.getOrNull()

/** A recording's stored duration (milliseconds, as Room keeps it) as the credits-used figure in ms. */
fun durationMillis(duration: Long): Long = if (duration < 0) 0 else duration

/** A transcript fetched for the chat: its segments and the audio length they cover. */
data class AttachmentTranscript(val segments: List<Segment>, val durationMs: Long?)

/** Reads the transcript stored at [key] (a transcript JSON file); null when there is none. */
suspend fun fetchTranscript(key: String): AttachmentTranscript? =
    loadTranscriptionWithSpeakers(key)?.let { AttachmentTranscript(it.segments, it.segments.maxOfOrNull { s -> s.endMs }) }
