/*
 * Builds a Word document from the text and writes it into an app-specific external folder. It can
 * then hand the file to a share chooser through the app's FileProvider.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Writes a chat question or answer ([text]) to a Word file under `recap_ai_chat/` named after the
 * recording [title], then offers it to other apps when [share] is set. Returns the file's path.
 */
class SaveChatTask(
    private val context: Context,
    private val title: String,
    private val text: String,
    private val share: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // mkdirs does nothing when the folder already exists.
        val dir = File(context.applicationContext.getExternalFilesDir(null), "recap_ai_chat").apply { mkdirs() }
        // hh is the 12-hour clock with no AM/PM marker, so a time of 21:05:07 gives 09-05-07.
        val stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("hh-mm-ss-d_MMMM_yyyy", Locale.ENGLISH))
        // Only the title goes through toSafeFileName; the stamp already holds just digits,
        // letters, hyphens and underscores.
        val file = File(dir, "recap_ai_chat_${toSafeFileName(title)}_$stamp.docx")
        // The inner use closes the file stream before the outer one closes the document, even when
        // write throws.
        DocxFactory.fromText(title, text).use { document ->
            FileOutputStream(file).use { document.write(it) }
        }
        if (share) {
            // The authority must match the provider declared as packageName.fileprovider,
            // otherwise getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType(ExportFormat.WORD.mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK is needed because context may not be an activity; the read grant on the
            // inner intent lets the chosen app open the file.
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return file.absolutePath
    }
}
