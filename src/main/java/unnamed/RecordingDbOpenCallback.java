/*
 * Tells Room how to create, drop, open and validate the single Recording table of the app
 * database. Room runs createAllTables on a fresh file, the migrate hooks around migrations, onOpen
 * on every open, and onValidateSchema to compare the live table with the column list built here.
 * The CREATE statement and the TableInfo columns describe the same table, so a change to one must
 * be made in the other or validation reports a mismatch.
 */
package unnamed;

import ai.transcription.recorder.voice.summarize.storage.room.AppDatabase_Impl;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Open callback for schema version 7. The first hash must match the identity_hash that
 * createAllTables() writes into room_master_table.
 */
public final class RecordingDbOpenCallback extends RoomOpenDelegate {
    /**
     * Kept so onOpen can set up this database's invalidation tracker on the connection Room
     * supplies.
     */
    public final AppDatabase_Impl database;

    public RecordingDbOpenCallback(AppDatabase_Impl database) {
        // Room compares the identity hash stored in room_master_table against these values when it
        // opens an existing file.
        super(7, "d34656e5faa8e6569e34d1265f9b8c4e", "28736c8f5dd6fac090f7a1e2587b1cb5");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // The column types, NOT NULL flags and the isImported default must stay in step with the
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Recording` (`created` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileLocation` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `language` TEXT NOT NULL, `transcription` TEXT, `transcriptionWithSpeakers` TEXT, `transcriptionWithSpeakersLocation` TEXT, `transcriptionV2` TEXT, `numberOfSpeakers` INTEGER, `summary` TEXT, `bulletList` TEXT, `chatConversation` TEXT, `replicateJobId` TEXT, `isImported` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`created`))");
        // room_master_table holds one row under the fixed id 42; INSERT OR REPLACE overwrites it,
        // so a second run still leaves a single row with the current hash.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd34656e5faa8e6569e34d1265f9b8c4e')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only Recording is dropped; room_master_table stays, and createAllTables overwrites its
        // row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Recording`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Runs on every open so that table-change notifications work on this connection.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Removes Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Insertion order follows the CREATE statement; each Column gives name, SQL type, NOT NULL
        // flag, primary-key position, default value and a final flag.
        Map map = new LinkedHashMap();
        // passes 0.
        map.put("created", new TableInfo.Column("created", "INTEGER", true, 1, null, 1));
        map.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        map.put("fileLocation", new TableInfo.Column("fileLocation", "TEXT", true, 0, null, 1));
        map.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        map.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        map.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        map.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        map.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        map.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        // This column and the eight after it are nullable, matching their lack of NOT NULL in the
        // CREATE statement.
        map.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, 1));
        map.put("transcriptionWithSpeakers", new TableInfo.Column("transcriptionWithSpeakers", "TEXT", false, 0, null, 1));
        map.put("transcriptionWithSpeakersLocation", new TableInfo.Column("transcriptionWithSpeakersLocation", "TEXT", false, 0, null, 1));
        map.put("transcriptionV2", new TableInfo.Column("transcriptionV2", "TEXT", false, 0, null, 1));
        map.put("numberOfSpeakers", new TableInfo.Column("numberOfSpeakers", "INTEGER", false, 0, null, 1));
        map.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        map.put("bulletList", new TableInfo.Column("bulletList", "TEXT", false, 0, null, 1));
        map.put("chatConversation", new TableInfo.Column("chatConversation", "TEXT", false, 0, null, 1));
        map.put("replicateJobId", new TableInfo.Column("replicateJobId", "TEXT", false, 0, null, 1));
        // The default is compared as the text false, the same literal used by DEFAULT false in the
        // CREATE statement; changing only one side breaks validation.
        map.put("isImported", new TableInfo.Column("isImported", "INTEGER", true, 0, "false", 1));
        LinkedHashSet foreignKeys = new LinkedHashSet();
        // Both sets are empty, so the expected table has no foreign keys and no indices.
        LinkedHashSet indices = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("Recording", map, foreignKeys, indices);
        TableInfo existingInfo = TableInfo.read(connection, "Recording");
        // On a mismatch the result is invalid and its message shows the expected and the found
        // table side by side; a matching table gives a valid result with no message.
        if (!tableInfo.equals(existingInfo)) {
            return new RoomOpenDelegate.ValidationResult(
                false,
                "Recording(ai.transcription.recorder.voice.summarize.android_models.AndroidRecording).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
