/*
 * Room's generated implementation of AppDatabase, built around a single table named Recording. It
 * supplies the six auto-migrations that lift older schemas to version 7, and an invalidation
 * tracker that watches that table. It also provides the open delegate, table clearing and a lazily
 * created RecapDao that recapDao() returns.
 */
package ai.transcription.recorder.voice.summarize.storage.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.AppDatabaseAutoMigration
import unnamed.RecapDao
import unnamed.RecapDaoImpl_Impl
import unnamed.RecordingDbOpenCallback

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built once on the first recapDao() call and then reused; Kotlin's default lazy is
     * synchronized, so concurrent callers share one instance.
     */
    val _recapDao: Lazy<RecapDao> = lazy { RecapDaoImpl_Impl(this) }

    /**
     * The steps form a chain from version 1 to 7. A database at version 3 is upgraded by the 3→4,
     * 4→5, 5→6 and 6→7 steps in that order. The spec map is not read because no spec classes are
     * required.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations = ArrayList<Migration>()
        migrations.add(AppDatabaseAutoMigration(1, 2, 9))
        migrations.add(AppDatabaseAutoMigration(2, 3, 10))
        migrations.add(AppDatabaseAutoMigration(3, 4, 11))
        migrations.add(AppDatabaseAutoMigration(4, 5, 12))
        migrations.add(AppDatabaseAutoMigration(5, 6, 13))
        migrations.add(AppDatabaseAutoMigration(6, 7, 14))
        return migrations
    }

    /**
     * There are no shadow tables and no views, so only changes to Recording notify observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "Recording")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return RecordingDbOpenCallback(this)
    }

    /**
     * Empties only the Recording table, the single table this database declares.
     */
    override fun clearAllTables() {
        performClear(false, "Recording")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    /**
     * RecapDao is listed with an empty converter list, so no type converter classes need to be
     * provided at build time.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConverters[RecapDao::class] = emptyList()
        return typeConverters
    }

    override fun recapDao(): RecapDao = _recapDao.value

    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
