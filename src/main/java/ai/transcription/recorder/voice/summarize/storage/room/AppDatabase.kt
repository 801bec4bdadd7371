package ai.transcription.recorder.voice.summarize.storage.room

import androidx.room.RoomDatabase
import unnamed.RecapDao

/**
 * The Room database for this app
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * The only DAO; AppDatabase_Impl returns the instance held in _recapDao.
     */
    abstract fun recapDao(): RecapDao
}
