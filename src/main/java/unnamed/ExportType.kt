/*
 * Three enums describe an export: which text of a recording, the content kind shown for it, and
 * the target with its file extension and MIME type. ExportType maps to ContentType with valueOf on
 * its own name, so both enums must keep matching constant names or the getter throws
 * IllegalArgumentException.
 */
package unnamed

/** Which text of a recording is exported: the transcript, the summary or the bullet points. */
enum class ExportType {
    TRANSCRIPTION,
    SUMMARY,
    BULLETS;

    /** The content shown for this export type. */
    val contentType: ContentType
        get() = ContentType.valueOf(name)
}

/** The kind of content an export option applies to (same order as [ExportType]). */
enum class ContentType {
    TRANSCRIPTION,
    SUMMARY,
    BULLETS
}

/** Where or how the text is exported. */
enum class ExportFormat(val extension: String?, val mimeType: String) {
    TXT("txt", "text/plain"),
    WORD("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    PDF("pdf", "application/pdf"),
    SRT("srt", "application/x-subrip"),
    JSON("json", "application/json"),
    /**
     * A null extension marks targets that write no file and only hand the text on.
     */
    CLIPBOARD(null, "text/plain"),
    OTHER_APPS(null, "text/plain")
}
