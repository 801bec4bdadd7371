/*
 * Declares the recording data access the app uses, implemented over the Recording table by
 * RecapDaoImpl_Impl, plus default methods built on it. The alias methods all forward to getAll or
 * get, so they share one query and one ordering. deleteAllRecordingData pairs the row delete with
 * removal of the recording's local files.
 */
package unnamed

import androidx.room.RoomDatabase
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The app's one DAO over the Recording table (callers also name it LocalDao, RecordingDao,
 * RecordingRepository and RecapDaoImpl); [RecapDaoImpl_Impl] implements it. Lists come newest first.
 */
interface RecapDao {
    /**
     * The database the implementation runs its queries and transactions on.
     */
    val database: RoomDatabase

    /** Every recording, re-emitted whenever the table changes. */
    fun getAll(): Flow<List<AndroidRecording>>

    /**
     * A one-off snapshot of every recording, newest first, with no later updates.
     */
    suspend fun getAllRecordingsList(): List<AndroidRecording>

    /** The recording whose key `created` is [id], or null. */
    suspend fun get(id: Long): AndroidRecording?

    /** Adds the recording, replacing a stored one with the same `created`. */
    suspend fun insert(recording: AndroidRecording)

    /** Rewrites the stored row with the same `created`; returns the number of rows changed. */
    suspend fun update(recording: AndroidRecording): Int

    /** Updates the stored row, or inserts it when none exists yet. */
    suspend fun save(recording: AndroidRecording)

    /**
     * Deletes the stored row of this recording and returns how many rows were removed, which is 0
     * when none was stored.
     */
    suspend fun delete(recording: AndroidRecording): Int

    /**
     * Flips the stored favourite flag in the database itself; a created value with no row changes
     * nothing.
     */
    suspend fun toggleFavorite(created: Long)

    /**
     * Removes every row; the files the rows point to are left on disk.
     */
    suspend fun deleteAll()

    /** Deletes the recordings created before [timestamp] (epoch ms); returns how many went. */
    suspend fun deleteBefore(timestamp: Long): Int

    /**
     * This and the aliases below share getAll's single query, so they all emit the same
     * newest-first list.
     */
    fun observeAll(): Flow<List<AndroidRecording>> = getAll()

    fun observeRecaps(): Flow<List<AndroidRecording>> = getAll()

    fun allRecaps(): Flow<List<AndroidRecording>> = getAll()

    fun pagingSource(): Flow<List<AndroidRecording>> = getAll()

    /**
     * These lookups all go through get and return null for an unknown key.
     */
    suspend fun getRecording(id: Long): AndroidRecording? = get(id)

    suspend fun getRecordingById(id: Long): AndroidRecording? = get(id)

    suspend fun findByCreated(created: Long): AndroidRecording? = get(created)

    suspend fun insertRecording(recording: AndroidRecording) = insert(recording)

    /** Deletes the row and the local files it points to (audio, speaker transcript and transcript JSON). */
    suspend fun deleteAllRecordingData(recording: AndroidRecording) {
        // The row is deleted first; file deletions that fail are not reported, and null or blank
        // paths are skipped.
        delete(recording)
        listOfNotNull(recording.fileLocation, recording.transcriptionWithSpeakersLocation, recording.transcriptionV2)
            .filter { it.isNotBlank() }
            .forEach { File(it).delete() }
    }
}
