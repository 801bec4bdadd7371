/*
 * Installs a process-wide uncaught exception handler when the platform creates this provider,
 * which Android does before Application.onCreate. The new handler wraps the default handler that
 * was set before it. The provider serves no data: query, getType and insert return null, and
 * update and delete return zero.
 */
package ai.transcription.recorder.voice.summarize.crash

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import unnamed.CrashExceptionHandler

class CustomExceptionHandlerContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Set a global uncaught exception handler
        val context: Context = context ?: return false

        // Read before the set call below; after that call the default would be the new handler
        // itself.
        val defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler() as Thread.UncaughtExceptionHandler
        val customHandler = CrashExceptionHandler(context, defaultHandler)
        Thread.setDefaultUncaughtExceptionHandler(customHandler)

        return true
    }

    // Other ContentProvider methods...
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
