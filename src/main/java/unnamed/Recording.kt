/*
 * Declares the read-only view of one stored recording. Plain properties carry the stored metadata
 * and the raw transcript and chat fields. The suspending getters derive the audio bytes, texts,
 * highlights and segments, so they must be called from a coroutine. getTranscriptionVersion and
 * hasTranscription are ordinary calls, so any code can make them, for example a sort comparator.
 */
package unnamed

/**
 * A stored recording as the screens and the transcription pipeline see it; [AndroidRecording] is
 * the Room entity that implements it.
 */
interface Recording {
    val created: Long
    val title: String
    val fileLocation: String
    val fileName: String
    val fileSize: Long
    val quality: Int
    val isFavorite: Boolean
    val duration: Long
    val language: String
    val transcriptionV2: String?
    val numberOfSpeakers: Int?
    val chatConversation: String?
    val replicateJobId: String?
    val isImported: Boolean

    suspend fun getAudioFileAsByteArray(): ByteArray?

    suspend fun getBulletsTranscription(): String?

    suspend fun getHighlightsList(): List<String>

    suspend fun getSummarySegments(): List<SummarySegment>

    suspend fun getSummaryTranscription(): String?

    suspend fun getTextTranscription(addTimeStamps: Boolean, addSpeakers: Boolean, speakerPrefix: String?): String

    suspend fun getTranscriptionEpoch(): Long?

    suspend fun getTranscriptionSegments(): List<Segment>

    fun getTranscriptionVersion(): TranscriptionVersion

    fun hasTranscription(): Boolean
}
