/*
 * Writes a recording's transcription, summary or highlights to a .docx file in the app's external
 * "transcriptions" folder and returns the file's absolute path. export() builds the document from
 * structured segments when the chosen type has any. Otherwise it builds one from the recording's
 * plain-text export through DocxFactory. Each structured layout starts with a bold size-16 title
 * paragraph, followed by paragraphs that pair a bold size-13 heading run with a size-12 body run.
 * Highlights are the exception and use one size-12 run each. The file name combines the export
 * type, the cleaned-up title and the creation time.
 */
package unnamed

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class RecapDocxExporter(
    private val context: Context,
    private val recap: AndroidRecording,
    private val exportType: ExportType,
    private val includeSpeakers: Boolean,
    private val includeTimestamps: Boolean,
) {

    suspend fun export(): String {
        // mkdirs creates the folder when it is missing; its return value is ignored, so an
        // existing folder is fine.
        val outputDir = File(context.applicationContext.getExternalFilesDir(null), "transcriptions").apply { mkdirs() }

        // The current time is used when the recording has no transcription epoch.
        val createdDate = recap.getTranscriptionEpoch() ?: System.currentTimeMillis()
        val transcription = recap.getTranscriptionSegments()
        val summary = recap.getSummarySegments()
        val listHighlights = recap.getHighlightsList()

        // A structured branch is taken only when the list for the chosen type is non-empty. For
        // example, SUMMARY with no summary segments falls through to the plain-text branch.
        val document = if (exportType == ExportType.TRANSCRIPTION && transcription.isNotEmpty()) {
            val title = recap.title
            val speakerName = StringUtils.speakerName(context)
            DocxDocument().apply {
                newParagraph().newRun().apply {
                    setBold(true)
                    setTextSize(16)
                    finishRun()
                    addText("Transcription: $title")
                    endParagraph()
                    endParagraph()
                }
                for (segment in transcription) {
                    val pA = newParagraph()
                    val content = StringBuilder()
                    // The header is the speaker label, then " - " and the start time when both
                    // options are on. Label "A" and time "T" give "A - T", and with both options
                    // off no header run is added.
                    if (includeSpeakers)
                        content.append(segment.speakerLabelOr(speakerName))
                    if (includeTimestamps) {
                        val durationStr = formatDuration(segment.startMs)
                        if (content.isNotEmpty()) content.append(" - ")
                        content.append(durationStr)
                    }
                    if (content.isNotEmpty()) {
                        pA.newRun().apply {
                            addText(content.toString())
                            setBold(true)
                            setTextSize(13)
                            finishRun()
                            // The line break makes the body run start on the next line of the same
                            // paragraph.
                            runElement.addNewCr()
                        }
                    }
                    pA.newRun().apply {
                        addText(segment.text)
                        setBold(false)
                        finishRun()
                        setTextSize(12)
                        endParagraph()
                    }
                }
            }
        } else if (exportType == ExportType.SUMMARY && summary.isNotEmpty()) {
            val title = recap.title
            DocxDocument().apply {
                newParagraph().newRun().apply {
                    setBold(true)
                    setTextSize(16)
                    addText("Summary: $title")
                    finishRun()
                    endParagraph()
                    endParagraph()
                }
                for (segment in summary) {
                    // Heading and body share one paragraph
                    val paragraph = newParagraph()
                    paragraph.newRun().apply {
                        setBold(true)
                        setTextSize(13)
                        finishRun()
                        addText(segment.title)
                        // The line break separates the heading from the body text within this
                        // paragraph.
                        runElement.addNewCr()
                    }
                    paragraph.newRun().apply {
                        setBold(false)
                        setTextSize(12)
                        finishRun()
                        addText(segment.text)
                        endParagraph()
                    }
                }
            }
        } else if (exportType == ExportType.BULLETS && listHighlights.isNotEmpty()) {
            val title = recap.title
            DocxDocument().apply {
                newParagraph().newRun().apply {
                    setBold(true)
                    setTextSize(16)
                    finishRun()
                    addText("Highlights: $title")
                    endParagraph()
                    endParagraph()
                }
                for (segment in listHighlights) {
                    newParagraph().newRun().apply {
                        // Each highlight gets its own paragraph, prefixed with "- ".
                        addText("- $segment")
                        finishRun()
                        setTextSize(12)
                        endParagraph()
                    }
                }
            }
        } else {
            // No structured data for the chosen type: build the document from the plain-text export
            val text = when (exportType) {
                ExportType.TRANSCRIPTION -> {
                    val speakerName = StringUtils.speakerName(context)
                    // The plain-text transcription follows the same timestamp and speaker options
                    // as the structured layout.
                    recap.getTextTranscription(includeTimestamps, includeSpeakers, speakerName)
                }

                ExportType.SUMMARY -> recap.getSummaryTranscription()
                ExportType.BULLETS -> recap.getBulletsTranscription()
            }

            val title = recap.title
            // A null export text becomes an empty string, so the factory always receives a string.
            DocxFactory.fromText(title, text ?: "")
        }

        // The creation time is formatted in the device's time zone with a 12-hour clock and
        // English month names, for use in the file name.
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(createdDate), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH))

        val title = toSafeFileName(recap.title)
        // The else branch covers BULLETS. For example, SUMMARY with a cleaned title of "Team"
        // gives "summary_Team_<date>.docx".
        val filename = when (exportType) {
            ExportType.TRANSCRIPTION -> "transcription_${title}_$date"
            ExportType.SUMMARY -> "summary_${title}_$date"
            else -> "highlights_${title}_$date"
        }.let {
            "$it."
        }.plus("docx")
        val docxFile = File(outputDir, filename)

        // use closes the stream even when write throws; the document itself is closed only after a
        // successful write.
        FileOutputStream(docxFile).use { output ->
            document.write(output)
        }

        document.close()

        val fileLocation = docxFile.absolutePath
        // A blank path is only logged, and the path is still returned.
        if (fileLocation == null || StringChecks.isBlank(fileLocation)) {
            AppLogger.recordError(Throwable("word file location is empty"))
        }
        return fileLocation
    }

}
