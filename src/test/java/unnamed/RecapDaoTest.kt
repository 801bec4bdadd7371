/*
 * Exercises the recording DAO from a fresh ApplicationComponentImpl built on a plain Application.
 * The first test covers insert, ordered read-back, the transcription, the favourite toggle and
 * deletion by date. The second reopens a database written at schema 1. Each test closes the
 * database from the graph's databaseProvider at the end.
 */
package unnamed

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Room database, opened through the injection graph's provider, stores and removes recordings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecapDaoTest {

    /**
     * Builds a complete recording keyed by created. The file path, the file name and the
     * transcription all carry that same value.
     */
    private fun recording(created: Long, title: String) = AndroidRecording(
        created = created,
        title = title,
        fileLocation = "/recordings/$created.m4a",
        fileName = "$created.m4a",
        fileSize = 1024,
        quality = 96000,
        duration = 60_000,
        language = "en",
        transcription = Transcription(1, created, "Hello there.", "en"),
        numberOfSpeakers = 2,
    )

    @Test
    fun insertsReadsBackAndDeletesBeforeADate() = runBlocking {
        val graph = ApplicationComponentImpl(RuntimeEnvironment.getApplication())
        val dao = graph.d.get()
        val old = recording(created = 1_000L, title = "old")
        val recent = recording(created = 5_000_000L, title = "recent")
        dao.insert(old)
        dao.insert(recent)

        val all = dao.getAll().first()
        // getAll lists newest first, so the row created at 5_000_000 comes before the one at
        // 1_000.
        assertEquals(listOf(recent, old), all)
        assertEquals("Hello there.", dao.getRecordingById(1_000L)?.transcription?.text)

        dao.toggleFavorite(recent.created)
        assertTrue(dao.findByCreated(recent.created)!!.isFavorite)

        // Only the row created at 1_000 lies before 1_000_000, so one row is deleted and
        // observeAll lists just "recent".
        assertEquals(1, dao.deleteBefore(1_000_000L))
        assertEquals(listOf("recent"), dao.observeAll().first().map { it.title })
        graph.databaseProvider.get().close()
    }

    /** A database left at schema 1 by an old install is carried through the six auto-migrations to 7. */
    @Test
    fun migratesASchemaOneDatabase() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath(ApplicationComponentImpl.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        // The table is written with raw SQL and the user version is set to 1, so opening the file
        // through the graph has to migrate it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `Recording` (`created` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileLocation` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `language` TEXT NOT NULL, `transcription` TEXT, PRIMARY KEY(`created`))")
            it.execSQL("INSERT INTO `Recording` VALUES (7, 'kept', '/a.m4a', 'a.m4a', 1, 1, 0, 1, 'en', NULL)")
            it.version = 1
        }
        val graph = ApplicationComponentImpl(app)
        val kept = graph.d.get().getAll().first().single()
        // The row is kept, and isImported, which the schema-1 table lacks, reads false for it.
        assertEquals("kept" to false, kept.title to kept.isImported)
        graph.databaseProvider.get().close()
    }
}
