/*
 * Runs the JSON export of a recording as a suspending step and handles its failure. The export
 * builds the JSON text on the default dispatcher and writes it to a folder under the app's
 * external files directory on the IO dispatcher. It then hands the file to the share chooser. The
 * error handler logs the failure, turns off the view model's progress flag and shows a snackbar on
 * the anchor. The export step itself never writes the progress flag.
 */
package unnamed

import android.content.Context
import android.view.View
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer

/** Exports a recording's transcript with speakers as a .json file and offers it to other apps. */
class LoadingAction(
    private val recording: AndroidRecording,
    private val host: ExportTextFragment,
    private val anchor: View,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Serialization runs off the main thread. With speaker data the structured form is
        // written. Without it, a two-key object is written with "title" and "text", where the text
        // is the plain transcript built with the localized speaker prefix.
        val json = withContext(Dispatchers.Default) {
            val speakers = recording.transcriptionWithSpeakers
            if (speakers != null) {
                JsonProvider.json.encodeToString(TranscriptionWithSpeakers.serializer(), speakers)
            } else {
                JsonProvider.json.encodeToString(
                    kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer()),
                    mapOf("title" to recording.title, "text" to recording.getTextTranscription(true, true, StringUtils.speakerName(context)))
                )
            }
        }
        val file = withContext(Dispatchers.IO) {
            // mkdirs creates the folder on the first export, and its result is ignored. If the
            // folder still cannot be made, the writeText below throws and the error reaches the
            // caller.
            val dir = File(context.applicationContext.getExternalFilesDir(null), "transcriptions").apply { mkdirs() }
            // The stamp comes from the recording's creation time, not the export time, so
            // exporting one recording again overwrites the same file. hh is the 12-hour clock with
            // no AM/PM field, so two recordings with the same title made twelve hours apart on one
            // day get the same name.
            val date = DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH)
                .format(Instant.ofEpochMilli(recording.created).atZone(ZoneId.systemDefault()))
            File(dir, "transcription_${toSafeFileName(recording.title)}_$date.json").apply { writeText(json) }
        }
        AppLogger.debug("JSON export for ${host.getScreenName()} written to ${file.absolutePath} (anchor $anchor)")
        // Sharing happens only after the file is fully written, so the receiving app never sees a
        // partial file.
        shareFile(context, file, ExportFormat.JSON.mimeType, recording.title)
    }
}

/** Error handler of an export: logs it and tells the user (kind 1: the JSON export). */
class ShowProgressAction(private val host: ExportTextFragment, private val anchor: View, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.e(error, "export failed (kind $kind)")
        // Clears the shared progress flag so the sheet leaves its busy state after the failure.
        host.viewModel.progress.value = false
        ActionDispatcher.showSnackbar(anchor, R.string.something_went_wrong, 2131231185, null, 2131099792, 0, null, host.viewLifecycleOwner, null, null, null, 14600)
    }
}
