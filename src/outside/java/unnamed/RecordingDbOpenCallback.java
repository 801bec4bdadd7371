package unnamed;

import ai.transcription.recorder.voice.summarize.storage.room.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Open callback for schema version 7. The first hash must match the identity_hash that a() writes
 * into room_master_table.
 */
public final class RecordingDbOpenCallback extends A70 {
    public final AppDatabase_Impl database;

    public RecordingDbOpenCallback(AppDatabase_Impl database) {
        super(7, "d34656e5faa8e6569e34d1265f9b8c4e", "288e25a0d9350a355a7610ecc9f127ad");
        this.database = database;
    }

    @Override
    public final void a(tk1 connection) {
        Uu0.j(connection, "connection");
        // The column types, NOT NULL flags and the isImported default must stay in step with the
        // expected map in v(), or validation reports a mismatch. `created` is the primary key, so
        // two recordings cannot share the same created value.
        MP0.p(connection, "CREATE TABLE IF NOT EXISTS `Recording` (`created` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileLocation` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `language` TEXT NOT NULL, `transcription` TEXT, `transcriptionWithSpeakers` TEXT, `transcriptionWithSpeakersLocation` TEXT, `transcriptionV2` TEXT, `numberOfSpeakers` INTEGER, `summary` TEXT, `bulletList` TEXT, `chatConversation` TEXT, `replicateJobId` TEXT, `isImported` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`created`))");
        MP0.p(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is fixed, and INSERT OR REPLACE keeps exactly one row holding this hash across
        // repeated runs.
        MP0.p(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd34656e5faa8e6569e34d1265f9b8c4e')");
    }

    @Override
    public final void c(tk1 connection) {
        Uu0.j(connection, "connection");
        // This drops the whole Recording table, so every stored recording is lost.
        MP0.p(connection, "DROP TABLE IF EXISTS `Recording`");
    }

    @Override
    public final void r(tk1 connection) {
        Uu0.j(connection, "connection");
    }

    @Override
    public final void s(tk1 connection) throws Exception {
        Uu0.j(connection, "connection");
        this.database.r(connection);
    }

    @Override
    public final void t(tk1 connection) {
        Uu0.j(connection, "connection");
    }

    @Override
    public final void u(tk1 connection) throws Exception {
        Uu0.j(connection, "connection");
        xG1.t(connection);
    }

    @Override
    public final xS0 v(tk1 connection) throws Exception {
        Uu0.j(connection, "connection");
        Map map = new LinkedHashMap();
        // The first argument of 1 marks `created` as primary-key column 1. Every other column
        // passes 0.
        map.put("created", new sy1(1, 1, "created", "INTEGER", null, true));
        map.put("title", new sy1(0, 1, "title", "TEXT", null, true));
        map.put("fileLocation", new sy1(0, 1, "fileLocation", "TEXT", null, true));
        map.put("fileName", new sy1(0, 1, "fileName", "TEXT", null, true));
        map.put("fileSize", new sy1(0, 1, "fileSize", "INTEGER", null, true));
        map.put("quality", new sy1(0, 1, "quality", "INTEGER", null, true));
        map.put("isFavorite", new sy1(0, 1, "isFavorite", "INTEGER", null, true));
        map.put("duration", new sy1(0, 1, "duration", "INTEGER", null, true));
        map.put("language", new sy1(0, 1, "language", "TEXT", null, true));
        map.put("transcription", new sy1(0, 1, "transcription", "TEXT", null, false));
        map.put("transcriptionWithSpeakers", new sy1(0, 1, "transcriptionWithSpeakers", "TEXT", null, false));
        map.put("transcriptionWithSpeakersLocation", new sy1(0, 1, "transcriptionWithSpeakersLocation", "TEXT", null, false));
        map.put("transcriptionV2", new sy1(0, 1, "transcriptionV2", "TEXT", null, false));
        map.put("numberOfSpeakers", new sy1(0, 1, "numberOfSpeakers", "INTEGER", null, false));
        map.put("summary", new sy1(0, 1, "summary", "TEXT", null, false));
        map.put("bulletList", new sy1(0, 1, "bulletList", "TEXT", null, false));
        map.put("chatConversation", new sy1(0, 1, "chatConversation", "TEXT", null, false));
        map.put("replicateJobId", new sy1(0, 1, "replicateJobId", "TEXT", null, false));
        // The default "false" must match the DEFAULT false text in the CREATE statement for the
        // comparison to succeed.
        map.put("isImported", new sy1(0, 1, "isImported", "INTEGER", "false", true));
        LinkedHashSet foreignKeys = new LinkedHashSet();
        LinkedHashSet indices = new LinkedHashSet();
        vy1 tableInfo = new vy1("Recording", map, foreignKeys, indices);
        vy1 existingInfo = dO0.C(connection, "Recording");
        // A mismatch is reported as a failed result carrying both table descriptions rather than
        // being thrown.
        if (!tableInfo.equals(existingInfo)) {
            return new xS0(
                false,
                "Recording(ai.transcription.recorder.voice.summarize.android_models.AndroidRecording).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo,
                2);
        }
        return new xS0(true, null, 2);
    }
}
