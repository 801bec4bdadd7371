/*
 * Covers importing audio from the Transcribe screen. importSheet reaches the import sheet through
 * the screen's retry action. import hands a file to the document picker as the user's choice and
 * taps import. The tests then watch the database, the sheet and the latest toast. One test expects
 * a saved row whose size, duration and language match a generated WAV. The other swaps the remote
 * limits to force refusals, feeds a text file, and runs the import coroutine directly with no
 * language set.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import ai.transcription.recorder.voice.summarize.global.RecapApp
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import ai.transcription.recorder.voice.summarize.R
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** An audio file picked on the Transcribe screen's import sheet is transcoded by ffmpeg and saved as a recording; files over the limits or not audio are refused with their message. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    private val app = RuntimeEnvironment.getApplication() as RecapApp

    private fun waitUntil(what: String, cond: () -> Boolean) = waitFor(what, 20_000, 10, cond)

    /** One second of a 440 Hz tone as 16 kHz mono 16-bit PCM WAV. */
    private fun wav(file: File): File {
        // 16000 samples of 2 bytes each fill the 32000-byte data chunk, one second at the declared
        // rate.
        val pcm = java.nio.ByteBuffer.allocate(32000).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        repeat(16000) { pcm.putShort((8000 * Math.sin(2 * Math.PI * 440 * it / 16000)).toInt().toShort()) }
        val h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // The 44-byte header follows the WAV layout. The RIFF size is 36 plus the data size. Then
        // comes a 16-byte fmt chunk with PCM format 1, one channel, 16000 Hz, 32000 bytes per
        // second, block align 2 and 16 bits, followed by the data chunk's size.
        h.put("RIFF".toByteArray()).putInt(36 + 32000).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(32000)
        file.writeBytes(h.array() + pcm.array())
        return file
    }

    /** Opens the Transcribe screen's import sheet. */
    private fun importSheet(): ImportFileFragment {
        val nav = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val host = nav.get().supportFragmentManager.fragments.first() as NavHostFragment
        host.navController.navigate(R.id.transcribeFragment)
        ShadowLooper.idleMainLooper()
        val transcribe = host.childFragmentManager.primaryNavigationFragment as TranscribeFragment
        // On this screen the retry action is what opens the import sheet. The sheet is then found
        // by its tag in the Transcribe fragment's child manager.
        transcribe.requireView().findViewById<View>(R.id.actionRetry).performClick()
        ShadowLooper.idleMainLooper()
        return transcribe.childFragmentManager.findFragmentByTag("ImportFileFragment") as ImportFileFragment
    }

    /** Picks [source] in the document picker the sheet opens, then taps import. */
    private fun import(sheet: ImportFileFragment, source: File) {
        sheet.requireView().findViewById<View>(R.id.selectButton).performClick()
        val activity = sheet.requireActivity()
        // The select tap must have started an ACTION_OPEN_DOCUMENT request for a result. Answering
        // it with RESULT_OK and the file's Uri plays the user's pick, and the looper is idled so
        // the sheet takes the result before import is tapped.
        val picked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picked.intent.action)
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        ShadowLooper.idleMainLooper()
        sheet.requireView().findViewById<View>(R.id.actionButton).performClick()
    }

    @Test
    fun importedFileIsTranscodedAndSaved() {
        val sheet = importSheet()
        import(sheet, wav(File(app.cacheDir, "meeting.wav")))
        // Imported rows are told apart by the recapai_imported_audio_file_ name prefix.
        // singleOrNull gives null while there are none or more than one.
        val imported = { runBlocking { app.recapDao.getAll().first() }.singleOrNull { it.fileName.startsWith("recapai_imported_audio_file_") } }
        waitUntil("imported") { imported() != null }
        val row = imported()!!
        assertEquals(File(row.fileLocation).length(), row.fileSize)
        assertTrue(row.fileSize > 0)
        // 1000 ms is the length of the generated one-second tone, and the language is the default
        // locale's tag.
        assertEquals(1000L, row.duration)
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), row.language)
        waitUntil("sheet closed") { !sheet.isAdded }
        waitUntil("success message") { ShadowToast.getTextOfLatestToast() == "File imported. Its transcription has not been started" }
    }

    @Test
    fun filesOverTheLimitsOrNotAudioShowTheirMessageAndAreNotImported() {
        val sheet = importSheet()
        val audio = wav(File(app.cacheDir, "long.wav"))
        fun shows(message: String) = waitUntil(message) { ShadowToast.getTextOfLatestToast() == message }
        val limits = SupabaseUserManager.remoteConfig
        // The finally block puts the original remote config back even when a message never shows,
        // so later code sees the real limits.
        try {
            SupabaseUserManager.remoteConfig = limits.copy(fileSizeLimit = 0)
            import(sheet, audio)
            shows("This file is too large (limit: 0, 0 MB).")
            // Each copy starts from the saved limits, so this run has the original size limit and
            // only the minute limit set to zero.
            SupabaseUserManager.remoteConfig = limits.copy(maxImportMinutes = 0)
            import(sheet, audio)
            shows("This file is too large (limit: 1024, 1.0 GB).")
        } finally {
            SupabaseUserManager.remoteConfig = limits
        }
        import(sheet, File(app.cacheDir, "notes.txt").apply { writeText("no sound here") })
        shows("Import failed")
        // The sheet's export file must not remain on disk after the failure. Its path serves as
        // the assertion message.
        assertTrue(sheet.viewModel.exportFile!!.path, !sheet.viewModel.exportFile!!.exists())
        assertTrue(runBlocking { app.recapDao.getAll().first() }.none { it.fileName.startsWith("recapai_imported_audio_file_") })

        val viewModel = RecapViewModel(app.dataStoreManager, app.recapDao, app)
        // With the view model's language cleared, the coroutine runs on the calling thread. It
        // must end in ERROR without a row under 3L, the value passed first.
        viewModel.language.value = null
        runBlocking { AudioImportCoroutine(3L, 1000L, MediaInfo.read(audio.path)!!.info, viewModel, audio).invoke(this) }
        assertEquals(ImportStatus.ERROR, viewModel.importStatus.value)
        assertEquals(null, runBlocking { app.recapDao.get(3L) })
    }
}
