/*
 * Runs the recording queries on the RoomDatabase's connections. Reads go through readAll or the
 * keyed query into readRows; writes go through the insert adapter and through the update and
 * delete RecordingMutationAdapter instances. Every suspend call wraps its work in
 * performSuspending: reads run read-only without a transaction, and writes run inside a write
 * transaction. Because of that, save's update-then-insert and deleteBefore's change count each
 * work on one connection. getAll is a flow over the recording table that re-runs readAll after
 * each committed write to it. The insert's column list and the column names read back must stay in
 * step with the table.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Room 2.7-style implementation of [RecapDao] over the app database. */
class RecapDaoImpl_Impl(private val __db: RoomDatabase) : RecapDao {
    /**
     * The integer selects which mutation each adapter instance performs. Its handle call returns
     * the number of rows changed, which update, save and delete rely on.
     */
    private val __deleteAdapterOfAndroidRecording = RecordingMutationAdapter(0)
    private val __updateAdapterOfAndroidRecording = RecordingMutationAdapter(1)
    /**
     * INSERT OR REPLACE means that inserting a recording whose created key is already stored
     * replaces that row instead of failing.
     */
    private val __insertAdapterOfAndroidRecording = object : EntityInsertAdapter<AndroidRecording>() {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `Recording` (`created`,`title`,`fileLocation`,`fileName`,`fileSize`,`quality`,`isFavorite`,`duration`,`language`,`transcription`,`transcriptionWithSpeakers`,`transcriptionWithSpeakersLocation`,`transcriptionV2`,`numberOfSpeakers`,`summary`,`bulletList`,`chatConversation`,`replicateJobId`,`isImported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds the 19 placeholders in column order. Indexes start at 1, so each index must match
        // the column's position in createQuery.
        override fun bind(statement: SQLiteStatement, entity: AndroidRecording) {
            statement.bindLong(1, entity.created)
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.fileLocation)
            statement.bindText(4, entity.fileName)
            statement.bindLong(5, entity.fileSize)
            // SQLite integers are 64-bit, so Int fields are widened and booleans are stored as 1
            // or 0.
            statement.bindLong(6, entity.quality.toLong())
            statement.bindLong(7, if (entity.isFavorite) 1L else 0L)
            statement.bindLong(8, entity.duration)
            statement.bindText(9, entity.language)
            // Structured fields are turned into text by Converters and stored as NULL when the
            // converter returns null.
            statement.bindTextOrNull(10, Converters.fromTranscription(entity.transcription))
            statement.bindTextOrNull(11, Converters.fromTranscriptionWithSpeakers(entity.transcriptionWithSpeakers))
            statement.bindTextOrNull(12, entity.transcriptionWithSpeakersLocation)
            statement.bindTextOrNull(13, entity.transcriptionV2)
            val speakers = entity.numberOfSpeakers
            // numberOfSpeakers keeps null distinct from 0 by binding SQL NULL.
            if (speakers == null) statement.bindNull(14) else statement.bindLong(14, speakers.toLong())
            statement.bindTextOrNull(15, Converters.fromSummary(entity.summary))
            statement.bindTextOrNull(16, Converters.fromBulletsSummary(entity.bulletList))
            statement.bindTextOrNull(17, entity.chatConversation)
            statement.bindTextOrNull(18, entity.replicateJobId)
            statement.bindLong(19, if (entity.isImported) 1L else 0L)
        }
    }

    override val database: RoomDatabase get() = __db

    /**
     * Runs outside a transaction and observes the table named recording, so every committed change
     * to that table re-emits the full newest-first list.
     */
    override fun getAll(): Flow<List<AndroidRecording>> =
        createFlow(__db, false, arrayOf("recording")) { readAll(it) }

    override suspend fun getAllRecordingsList(): List<AndroidRecording> =
        performSuspending(__db, true, false) { readAll(it) }

    /**
     * created is the key, so at most one row is expected, and firstOrNull returns null for an
     * unknown id.
     */
    override suspend fun get(id: Long): AndroidRecording? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM recording WHERE created = ?").use { statement ->
            statement.bindLong(1, id)
            readRows(statement).firstOrNull()
        }
    }

    /**
     * Runs in a write transaction, so getAll observers see the new row once it commits.
     */
    override suspend fun insert(recording: AndroidRecording) = performSuspending(__db, false, true) {
        __insertAdapterOfAndroidRecording.insert(it, recording)
    }

    override suspend fun update(recording: AndroidRecording): Int = performSuspending(__db, false, true) {
        __updateAdapterOfAndroidRecording.handle(it, recording)
    }

    /**
     * The update and the fallback insert share one transaction. For example, an unknown created
     * value changes 0 rows on update, which triggers the insert; a stored one changes 1 row and no
     * insert runs.
     */
    override suspend fun save(recording: AndroidRecording) = performSuspending(__db, false, true) {
        if (__updateAdapterOfAndroidRecording.handle(it, recording) == 0) {
            __insertAdapterOfAndroidRecording.insert(it, recording)
        }
    }

    override suspend fun delete(recording: AndroidRecording): Int = performSuspending(__db, false, true) {
        __deleteAdapterOfAndroidRecording.handle(it, recording)
    }

    /**
     * Flips the flag in SQL, so the new value never depends on a possibly stale recording held in
     * memory; the changed row count is not read.
     */
    override suspend fun toggleFavorite(created: Long) = performSuspending(__db, false, true) { connection ->
        connection.prepare("UPDATE recording SET isFavorite = NOT isFavorite WHERE created = ?").use { statement ->
            statement.bindLong(1, created)
            statement.step()
        }
        // Ending the block with Unit makes the result Unit rather than the value of the last
        // statement.
        Unit
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM recording").use { it.step() }
        Unit
    }

    /**
     * Runs the DELETE and the change count in the same transaction on the same connection.
     */
    override suspend fun deleteBefore(timestamp: Long): Int = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM recording WHERE created < ?").use { statement ->
            statement.bindLong(1, timestamp)
            statement.step()
        }
        // Counts the rows changed by the last statement on this connection, so it must be read
        // right after the DELETE. For example, rows created at 100, 200 and 300 with timestamp 250
        // leave only the row at 300, and the call returns 2.
        getTotalChangedRows(connection)
    }

    /**
     * Ordering by created descending gives the newest-first lists the interface promises.
     */
    private fun readAll(connection: SQLiteConnection): List<AndroidRecording> =
        connection.prepare("SELECT * FROM recording ORDER BY created DESC").use { readRows(it) }

    /** Maps every remaining row; columns are looked up by name, so the SELECT order does not matter. */
    private fun readRows(statement: SQLiteStatement): List<AndroidRecording> {
        // Column indexes are resolved once before the loop, and a missing column throws instead of
        // reading the wrong data.
        val created = getColumnIndexOrThrow(statement, "created")
        val title = getColumnIndexOrThrow(statement, "title")
        val fileLocation = getColumnIndexOrThrow(statement, "fileLocation")
        val fileName = getColumnIndexOrThrow(statement, "fileName")
        val fileSize = getColumnIndexOrThrow(statement, "fileSize")
        val quality = getColumnIndexOrThrow(statement, "quality")
        val isFavorite = getColumnIndexOrThrow(statement, "isFavorite")
        val duration = getColumnIndexOrThrow(statement, "duration")
        val language = getColumnIndexOrThrow(statement, "language")
        val transcription = getColumnIndexOrThrow(statement, "transcription")
        val withSpeakers = getColumnIndexOrThrow(statement, "transcriptionWithSpeakers")
        val withSpeakersLocation = getColumnIndexOrThrow(statement, "transcriptionWithSpeakersLocation")
        val transcriptionV2 = getColumnIndexOrThrow(statement, "transcriptionV2")
        val numberOfSpeakers = getColumnIndexOrThrow(statement, "numberOfSpeakers")
        val summary = getColumnIndexOrThrow(statement, "summary")
        val bulletList = getColumnIndexOrThrow(statement, "bulletList")
        val chatConversation = getColumnIndexOrThrow(statement, "chatConversation")
        val replicateJobId = getColumnIndexOrThrow(statement, "replicateJobId")
        val isImported = getColumnIndexOrThrow(statement, "isImported")
        val rows = ArrayList<AndroidRecording>()
        // step returns false after the last row, so an empty result gives an empty list.
        while (statement.step()) {
            // A stored value other than 0 in isFavorite or isImported reads as true. Nullable text
            // columns go through textOrNull and the converters.
            rows.add(
                AndroidRecording(
                    created = statement.getLong(created),
                    title = statement.getText(title),
                    fileLocation = statement.getText(fileLocation),
                    fileName = statement.getText(fileName),
                    fileSize = statement.getLong(fileSize),
                    quality = statement.getLong(quality).toInt(),
                    isFavorite = statement.getLong(isFavorite).toInt() != 0,
                    duration = statement.getLong(duration),
                    language = statement.getText(language),
                    transcription = Converters.toTranscription(statement.textOrNull(transcription)),
                    transcriptionWithSpeakers = Converters.toTranscriptionWithSpeakers(statement.textOrNull(withSpeakers)),
                    transcriptionWithSpeakersLocation = statement.textOrNull(withSpeakersLocation),
                    transcriptionV2 = statement.textOrNull(transcriptionV2),
                    numberOfSpeakers = if (statement.isNull(numberOfSpeakers)) null else statement.getLong(numberOfSpeakers).toInt(),
                    summary = Converters.toSummary(statement.textOrNull(summary)),
                    bulletList = Converters.toBulletsSummary(statement.textOrNull(bulletList)),
                    chatConversation = statement.textOrNull(chatConversation),
                    replicateJobId = statement.textOrNull(replicateJobId),
                    isImported = statement.getLong(isImported).toInt() != 0,
                )
            )
        }
        return rows
    }

    /**
     * Nullable columns are tested with isNull before reading, so SQL NULL comes back as null.
     */
    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    /**
     * The binding counterpart of textOrNull: a null value writes SQL NULL.
     */
    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }
}
