/*
 * Upgrades the Recording table one schema step at a time. migrate picks the columns for its kind
 * and adds each one with ALTER TABLE, so existing rows take the column defaults.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room's six generated auto-migrations of the Recording table (schema 1 to 7), merged into one
 * class: kind 9 is the step 1→2, … kind 14 the step 6→7. Each step only adds columns, which is why
 * the database declares no AutoMigrationSpec.
 */
class AppDatabaseAutoMigration(startVersion: Int, endVersion: Int, private val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        // A kind outside 9 to 14 throws before any column is added.
        val addedColumns = when (kind) {
            9 -> listOf("`transcriptionWithSpeakers` TEXT DEFAULT NULL")
            10 -> listOf("`summary` TEXT DEFAULT NULL", "`bulletList` TEXT DEFAULT NULL")
            11 -> listOf("`transcriptionWithSpeakersLocation` TEXT DEFAULT NULL")
            12 -> listOf("`transcriptionV2` TEXT DEFAULT NULL", "`numberOfSpeakers` INTEGER DEFAULT NULL")
            13 -> listOf("`chatConversation` TEXT DEFAULT NULL")
            // SQLite allows ALTER TABLE ADD COLUMN with NOT NULL only when a default is given, so
            // isImported needs its DEFAULT.
            14 -> listOf("`replicateJobId` TEXT DEFAULT NULL", "`isImported` INTEGER NOT NULL DEFAULT false")
            else -> throw IllegalStateException("No auto-migration of kind $kind ($startVersion to $endVersion)")
        }
        addedColumns.forEach { connection.execSQL("ALTER TABLE `Recording` ADD COLUMN $it") }
    }
}
