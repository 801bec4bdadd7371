/*
 * Writes one recording's transcription, bullet points or summary as a text file under the app's
 * external "transcriptions" folder and returns the file's absolute path. The export type picks
 * both the text source and the file name prefix, and the name ends with a formatted transcription
 * time.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class TranscriptionExporter(
    private val context: Context,
    private val recording: AndroidRecording,
    private val exportType: ExportType,
    private val speakerLabels: Boolean,
    private val timestamps: Boolean
) {

    suspend fun export(): String {
        val folder = File(context.applicationContext.getExternalFilesDir(null), "transcriptions")
            .apply { mkdirs() }

        // Without a stored transcription time, the current time is used for the name.
        val timestamp = recording.getTranscriptionEpoch()
            ?: System.currentTimeMillis()

        val transcriptionText = when (exportType) {
            ExportType.TRANSCRIPTION -> recording.getTextTranscription(
                timestamps,
                speakerLabels,
                StringUtils.describeSpeakers(context)
            )

            ExportType.BULLETS -> recording.getBulletsTranscription()
            ExportType.SUMMARY -> recording.getSummaryTranscription()
        }

        // The English locale keeps the month name the same whatever the device language is.
        val zonedTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(timestamp),
            ZoneId.systemDefault()
        ).format(DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH))

        val fileName = when (exportType) {
            ExportType.TRANSCRIPTION -> "transcription_${recording.title}_$zonedTime"
            ExportType.SUMMARY -> "recap_${recording.title}_$zonedTime"
            else -> "bullet_points_${recording.title}_$zonedTime"
        }

        val outputFile = File(folder, "$fileName.txt")

        // FileWriter replaces any existing file with the same name, so exporting twice within the
        // same second keeps only the last text.
        FileWriter(outputFile).run {
            write(transcriptionText)
            flush()
            close()
        }

        return outputFile.absolutePath
    }
}
