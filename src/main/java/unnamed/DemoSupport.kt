/*
 * Sets up the demo recording. It parses the stored output from JSON, copies the audio from a raw
 * resource into the recordings folder, and saves the transcript as a document. DemoSection turns
 * each parsed section into an app Segment, naming a missing speaker "Speaker" plus its number, for
 * example "Speaker 2". runSafely and loadAudioSize turn failures into logged nulls.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.RecapApp
import java.io.File
import kotlinx.serialization.Serializable

/** The stored output of a demo recording (raw JSON resource): title, summary and transcript sections. */
@Serializable
data class DemoOutput(
    val title: String? = null,
    val summary: String? = null,
    val outputSections: List<DemoSection> = emptyList(),
)

/** One transcript section of [DemoOutput], as the transcription API returns it. */
@Serializable
data class DemoSection(
    val text: String,
    val startMs: Long,
    val endMs: Long,
    val speaker: Int = 1,
    val speakerName: String? = null,
    val words: List<Word> = emptyList(),
) {
    /** The app's segment for this section. */
    fun fromApi(): Segment = Segment(
        text = text,
        startMs = startMs,
        endMs = endMs,
        speakerName = speakerName ?: "Speaker $speaker",
        speakerNumber = speaker,
        words = words,
    )
}

/** Parses this JSON text as a [DemoOutput]. */
fun String.parseOutput(): DemoOutput = JsonProvider.json.decodeFromString(DemoOutput.serializer(), this)

/** [block]'s result, or null (logged) when it throws. */
inline fun <T> runSafely(block: () -> T): T? = try {
    // Because the function is inline, the block may call suspend functions or return from the
    // caller; only Exception is caught, so an Error still propagates.
    block()
} catch (e: Exception) {
    AppLogger.e(e, "runSafely")
    null
}

/** Copies raw resource [rawId] to `recordings/[fileName]` (once) and returns that file. */
fun demoRecordingSetup(app: RecapApp, rawId: Int, fileName: String): File {
    val dir = File(app.getExternalFilesDir(null), "recordings").apply { mkdirs() }
    val file = File(dir, fileName)
    // An empty file counts as missing, so a copy that wrote nothing is redone; a non-empty file is
    // reused as it is.
    if (!file.exists() || file.length() == 0L) {
        // use closes both streams even when the copy throws.
        app.resources.openRawResource(rawId).use { input -> file.outputStream().use { input.copyTo(it) } }
    }
    return file
}

/** The text of raw resource [rawId]. */
fun demoContentSetup(app: RecapApp, rawId: Int): String =
    app.resources.openRawResource(rawId).bufferedReader().use { it.readText() }

/**
 * Stores [action] as the app stores a transcript ([TranscriptionUtils.saveTranscriptionDocument],
 * its summary as the document's summary) and returns the file's path, or null when it cannot be written.
 */
fun demoInsertTask(@Suppress("UNUSED_PARAMETER") app: RecapApp, action: StorageAction): String? =
    TranscriptionUtils.saveTranscriptionDocument(TranscriptionDocument(action.id, action.segments, action.language,
        listOfNotNull(action.summary?.let { SummarySegment(title = action.title, text = it) }), listOfNotNull(action.title)))

/** Length and container facts of the audio file at [path], or null when it cannot be read. */
fun loadAudioSize(path: String): MediaInfo? = runSafely { MediaInfo.read(path) }
