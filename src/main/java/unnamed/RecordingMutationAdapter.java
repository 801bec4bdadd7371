/*
 * Binds Recording rows for Room's delete and update statements, with one class serving both. The
 * kind field picks the statement: 0 deletes by created, and any other value rewrites all nineteen
 * columns of the row whose created matches. Room asks createQuery for the SQL once and calls bind
 * for each entity, so the two switches must agree on placeholder count and order. Nested objects
 * are written as JSON text through the Json held in LanguageCountryMap.countryCache.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

public final class RecordingMutationAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    /**
     * Set once in the constructor; 0 selects delete and anything else selects update, in both bind
     * and createQuery.
     */
    public final int kind;

    public RecordingMutationAdapter(int i) {
        super();
        this.kind = i;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    protected final void bind(SQLiteStatement databaseStatement, Object obj) {
        // 0 binds the key for a delete; any other kind binds every column for an update.
        switch (this.kind) {
            case 0:
                AndroidRecording androidRecording = (AndroidRecording) obj;
                Intrinsics.checkNotNullParameter(databaseStatement, "statement");
                Intrinsics.checkNotNullParameter(androidRecording, "entity");
                // The delete SQL has a single placeholder, so only the created key is bound.
                databaseStatement.bindLong(1, androidRecording.getCreated());
                break;
            default:
                // Bind indexes 1 to 19 follow the SET column order in createQuery, and 20 is the WHERE
                // key. Reordering either side shifts every value into the wrong column.
                AndroidRecording recording = (AndroidRecording) obj;
                Intrinsics.checkNotNullParameter(databaseStatement, "statement");
                Intrinsics.checkNotNullParameter(recording, "entity");
                // created is bound twice, here and at index 20, so the SET writes back the same
                // key the WHERE matched and the row keeps its key.
                databaseStatement.bindLong(1, recording.getCreated());
                databaseStatement.bindText(2, recording.getTitle());
                databaseStatement.bindText(3, recording.getFileLocation());
                databaseStatement.bindText(4, recording.getFileName());
                databaseStatement.bindLong(5, recording.getFileSize());
                databaseStatement.bindLong(6, recording.getQuality());
                // Booleans are stored as 1 or 0; index 19 does the same for isImported.
                databaseStatement.bindLong(7, recording.isFavorite() ? 1L : 0L);
                databaseStatement.bindLong(8, recording.getDuration());
                databaseStatement.bindText(9, recording.getLanguage());
                Transcription transcription = recording.getTranscription();
                // Both start as null, so when a nested object is absent its string stays null and
                // the bindNull branch below is taken.
                String bulletListJson = null;
                String transcriptionJson = null;
                // Nested objects are stored as JSON text using the shared Json. A null
                // object binds SQL NULL, not the text "null".
                if (transcription != null) {
                    Json json = LanguageCountryMap.countryCache;
                    // getClass() throws NullPointerException here if the shared Json has not been
                    // set.
                    json.getClass();
                    transcriptionJson = json.encodeToString(Transcription.Companion.serializer(), transcription);
                }
                if (transcriptionJson == null) {
                    databaseStatement.bindNull(10);
                } else {
                    databaseStatement.bindText(10, transcriptionJson);
                }
                TranscriptionWithSpeakers transcriptionWithSpeakers = recording.getTranscriptionWithSpeakers();
                String speakersJson = null;
                if (transcriptionWithSpeakers != null) {
                    Json json2 = LanguageCountryMap.countryCache;
                    json2.getClass();
                    speakersJson = json2.encodeToString(TranscriptionWithSpeakers.Companion.serializer(), transcriptionWithSpeakers);
                }
                if (speakersJson == null) {
                    databaseStatement.bindNull(11);
                } else {
                    databaseStatement.bindText(11, speakersJson);
                }
                String transcriptionWithSpeakersLocation = recording.getTranscriptionWithSpeakersLocation();
                if (transcriptionWithSpeakersLocation == null) {
                    databaseStatement.bindNull(12);
                } else {
                    databaseStatement.bindText(12, transcriptionWithSpeakersLocation);
                }
                String transcriptionV2 = recording.getTranscriptionV2();
                if (transcriptionV2 == null) {
                    databaseStatement.bindNull(13);
                } else {
                    databaseStatement.bindText(13, transcriptionV2);
                }
                Integer numberOfSpeakers = recording.getNumberOfSpeakers();
                if (numberOfSpeakers == null) {
                    databaseStatement.bindNull(14);
                } else {
                    // The Integer is unboxed and widened to long; a null count binds SQL NULL
                    // instead.
                    databaseStatement.bindLong(14, numberOfSpeakers.intValue());
                }
                SummaryTranscription summary = recording.getSummary();
                String summaryJson = null;
                if (summary != null) {
                    Json json3 = LanguageCountryMap.countryCache;
                    json3.getClass();
                    summaryJson = json3.encodeToString(SummaryTranscription.Companion.serializer(), summary);
                }
                if (summaryJson == null) {
                    databaseStatement.bindNull(15);
                } else {
                    databaseStatement.bindText(15, summaryJson);
                }
                BulletsSummary bulletList = recording.getBulletList();
                if (bulletList != null) {
                    Json json4 = LanguageCountryMap.countryCache;
                    json4.getClass();
                    bulletListJson = json4.encodeToString(BulletsSummary.Companion.serializer(), bulletList);
                }
                if (bulletListJson == null) {
                    databaseStatement.bindNull(16);
                } else {
                    databaseStatement.bindText(16, bulletListJson);
                }
                String chatConversation = recording.getChatConversation();
                if (chatConversation == null) {
                    databaseStatement.bindNull(17);
                } else {
                    databaseStatement.bindText(17, chatConversation);
                }
                String replicateJobId = recording.getReplicateJobId();
                if (replicateJobId == null) {
                    databaseStatement.bindNull(18);
                } else {
                    databaseStatement.bindText(18, replicateJobId);
                }
                databaseStatement.bindLong(19, recording.isImported() ? 1L : 0L);
                // The WHERE key; it must stay the last placeholder in the update SQL.
                databaseStatement.bindLong(20, recording.getCreated());
                break;
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    protected final String createQuery() {
        // Switches on the same kind as bind, so an adapter always pairs a query with the binding
        // that fits it.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Recording` WHERE `created` = ?";
            default:
                // With OR ABORT, SQLite stops this statement on a constraint violation and undoes
                // its changes, and the error reaches the caller.
                return "UPDATE OR ABORT `Recording` SET `created` = ?,`title` = ?,`fileLocation` = ?,`fileName` = ?,`fileSize` = ?,`quality` = ?,`isFavorite` = ?,`duration` = ?,`language` = ?,`transcription` = ?,`transcriptionWithSpeakers` = ?,`transcriptionWithSpeakersLocation` = ?,`transcriptionV2` = ?,`numberOfSpeakers` = ?,`summary` = ?,`bulletList` = ?,`chatConversation` = ?,`replicateJobId` = ?,`isImported` = ? WHERE `created` = ?";
        }
    }
}
