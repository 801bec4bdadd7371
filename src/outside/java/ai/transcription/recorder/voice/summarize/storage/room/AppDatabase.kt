package ai.transcription.recorder.voice.summarize.storage.room

import unnamed.RecapDao
import unnamed.nj1

/**
 * The Room database for this app
 */
abstract class AppDatabase : nj1() {
    /**
     * The only DAO; AppDatabase_Impl returns the instance held in _recapDao.
     */
    abstract fun recapDao(): RecapDao
}
