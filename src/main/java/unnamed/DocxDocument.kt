/*
 * Builds simple .docx files with Apache POI. DocxDocument owns the XWPFDocument, each newParagraph
 * appends a paragraph at the end, and each newRun appends a run to its paragraph, so content
 * appears in call order. DocxFactory.fromText makes a bold 16-point title followed by one 12-point
 * paragraph per line of text, all in the document font. Write to the stream before closing,
 * because close releases the document.
 */
package unnamed

import java.io.Closeable
import java.io.OutputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFRun
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR

/** A Word (.docx) document built paragraph by paragraph on Apache POI. */
class DocxDocument : Closeable {
    val document = XWPFDocument()

    fun newParagraph(): DocxParagraph = DocxParagraph(document.createParagraph())

    fun write(output: OutputStream) = document.write(output)

    override fun close() = document.close()
}

class DocxParagraph(val paragraph: XWPFParagraph) {
    fun newRun(): DocxRun = DocxRun(this, paragraph.createRun())
}

class DocxRun(val owner: DocxParagraph, val run: XWPFRun) {
    /** The underlying OOXML run element (for line breaks: `addNewCr()`). */
    val runElement: CTR
        get() = run.ctr

    fun setBold(bold: Boolean) {
        run.isBold = bold
    }

    fun setTextSize(points: Int) {
        run.fontSize = points
    }

    fun addText(text: String?) {
        // A null text is written as an empty run rather than skipped.
        run.setText(text ?: "")
    }

    /** Gives the run the document font. */
    fun finishRun() {
        run.fontFamily = DocxFactory.FONT
    }

    /** Adds spacing after the paragraph; called twice it doubles the gap. */
    fun endParagraph() {
        val paragraph = owner.paragraph
        // A negative (unset) spacing counts as 0. POI measures spacing in twentieths of a point,
        // so one call gives 120 (6 pt) and a second gives 240.
        paragraph.spacingAfter = maxOf(paragraph.spacingAfter, 0) + DocxFactory.PARAGRAPH_GAP
    }
}

object DocxFactory {
    const val FONT = "Calibri"
    const val PARAGRAPH_GAP = 120

    /** A document with a bold [title] and one paragraph per line of [text]. */
    fun fromText(title: String, text: String): DocxDocument = DocxDocument().apply {
        newParagraph().newRun().apply {
            setBold(true)
            setTextSize(16)
            finishRun()
            addText(title)
            // Only the title gets spacing after it; body lines follow one another with no added
            // gap.
            endParagraph()
        }
        // lines() splits on \n, \r\n and \r. An empty text still yields one empty paragraph, and
        // blank lines become empty paragraphs.
        for (line in text.lines()) {
            newParagraph().newRun().apply {
                addText(line)
                setTextSize(12)
                finishRun()
            }
        }
    }
}

/** The segment's speaker: its given name, else [fallback] with the speaker's number. */
fun Segment.speakerLabelOr(fallback: String): String =
    alternativeSpeakerName?.takeIf { it.isNotBlank() } ?: "$fallback $speakerNumber"
