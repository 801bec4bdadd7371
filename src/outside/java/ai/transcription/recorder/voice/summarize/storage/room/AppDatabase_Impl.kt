package ai.transcription.recorder.voice.summarize.storage.room

import unnamed.A70
import unnamed.AppDatabaseAutoMigration
import unnamed.AppDatabaseOpenDelegate
import unnamed.Kx1
import unnamed.RecapDao
import unnamed.Rj
import unnamed.d80
import unnamed.o9
import unnamed.qv0

class AppDatabase_Impl : AppDatabase() {
    /**
     * recapDao() always returns this holder's value.
     */
    val _recapDao: Kx1 = Rj.H(o9(this, 0))

    /**
     * The auto-migrations chain each schema version from 1 to 7, one step at a time. A new schema
     * version needs one more entry that starts at 7.
     */
    override fun d(map: LinkedHashMap<*, *>): List<*> {
        val migrations = ArrayList<Any>()
        migrations.add(AppDatabaseAutoMigration(1, 2, 9))
        migrations.add(AppDatabaseAutoMigration(2, 3, 10))
        migrations.add(AppDatabaseAutoMigration(3, 4, 11))
        migrations.add(AppDatabaseAutoMigration(4, 5, 12))
        migrations.add(AppDatabaseAutoMigration(5, 6, 13))
        migrations.add(AppDatabaseAutoMigration(6, 7, 14))
        return migrations
    }

    override fun e(): qv0 {
        val shadowTablesMap = LinkedHashMap<Any, Any>()
        val viewTables = LinkedHashMap<Any, Any>()
        // Only the "Recording" table is passed, with no shadow or view tables.
        return qv0(this, shadowTablesMap, viewTables, "Recording")
    }

    override fun f(): A70 {
        return AppDatabaseOpenDelegate(this)
    }

    override fun k(): Set<*> {
        return LinkedHashSet<Any>()
    }

    override fun m(): LinkedHashMap<*, *> {
        val typeConverters = LinkedHashMap<Any, Any>()
        // RecapDao is the only entry, mapped to d80.b.
        typeConverters[RecapDao::class] = d80.b
        return typeConverters
    }

    override fun recapDao(): RecapDao = _recapDao.value as RecapDao
}
