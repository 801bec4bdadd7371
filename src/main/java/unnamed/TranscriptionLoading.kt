/*
 * Reads stored transcripts from local files and converts them. The JSON reader runs on the IO
 * dispatcher and returns null rather than throwing. The V2 parser goes through
 * TranscriptionUtils.fetchTranscriptionStatus and turns a missing language into "".
 * fetchTranscript reuses the JSON reader and takes the largest segment end as the duration, null
 * when there are no segments. durationMillis turns a negative duration into 0.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the transcript with speakers stored as JSON at [location] (a local file); null when unreadable. */
suspend fun loadTranscriptionWithSpeakers(location: String): TranscriptionWithSpeakers? = withContext(Dispatchers.IO) {
    // Read and parse errors are logged and become null.
    runCatching {
        val file = File(location)
        // A missing path or a directory returns null quietly, with no log entry.
        if (!file.isFile) return@runCatching null
        JsonProvider.json.decodeFromString(TranscriptionWithSpeakers.serializer(), file.readText())
    }.onFailure { AppLogger.e(it, "loadTranscriptionWithSpeakers failed: $location") }.getOrNull()
}

/**
 * The V2 transcription stored at [location] (a recording's `transcriptionV2`), read as
 * [AndroidRecording] reads it; null when there is none.
 */
suspend fun parseTranscriptionV2(location: String): TranscriptionResult? =
    TranscriptionUtils.fetchTranscriptionStatus(location)?.let { TranscriptionResult(it.created, it.segments, it.language ?: "") }

/** A recording's stored duration (milliseconds, as Room keeps it) as the credits-used figure in ms. */
fun durationMillis(duration: Long): Long = if (duration < 0) 0 else duration

/** A transcript fetched for the chat: its segments and the audio length they cover. */
data class AttachmentTranscript(val segments: List<Segment>, val durationMs: Long?)

/** Reads the transcript stored at [key] (a transcript JSON file); null when there is none. */
suspend fun fetchTranscript(key: String): AttachmentTranscript? =
    loadTranscriptionWithSpeakers(key)?.let { AttachmentTranscript(it.segments, it.segments.maxOfOrNull { s -> s.endMs }) }
