/*
 * A serializable recording record whose transcript, summary and highlight accessors choose among
 * several transcription sources. The fields transcription, transcriptionWithSpeakers, summary and
 * bulletList hold data inline. The fields transcriptionWithSpeakersLocation and transcriptionV2
 * hold keys that are passed to TranscriptionUtils fetch calls. Each suspend accessor checks the
 * sources in a fixed order and falls back to an empty list, an empty string or null when nothing
 * is found. getTranscriptionVersion and hasTranscription look only at the stored fields and never
 * fetch.
 */
package unnamed

import android.annotation.SuppressLint
import java.io.File
import kotlinx.serialization.Serializable

/**
 * Properties marked override come from Recording; the rest are transcription stores specific to
 * this class and default to null.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AndroidRecording(
    override val created: Long,
    override val title: String,
    override val fileLocation: String,
    override val fileName: String,
    override val fileSize: Long,
    override val quality: Int,
    override val isFavorite: Boolean = false,
    override val duration: Long,
    override val language: String,
    val transcription: Transcription? = null,
    val transcriptionWithSpeakers: TranscriptionWithSpeakers? = null,
    val transcriptionWithSpeakersLocation: String? = null,
    override val transcriptionV2: String? = null,
    override val numberOfSpeakers: Int? = null,
    val summary: SummaryTranscription? = null,
    val bulletList: BulletsSummary? = null,
    override val chatConversation: String? = null,
    override val replicateJobId: String? = null,
    override val isImported: Boolean = false,

    ) : Recording {
        /**
         * Reads the whole file at fileLocation into memory; any Throwable, such as a missing file,
         * is logged through ViewFinder.logThrowable and becomes a null result.
         */
        override suspend fun getAudioFileAsByteArray(): ByteArray? {
            return try {
                val file = File(fileLocation)
                file.readBytes()
            } catch (e: Throwable) {
                ViewFinder.logThrowable(2, null, e)
                null
            }
        }

    /**
     * The stored bulletList text is used only when transcriptionV2 is null; otherwise each fetched
     * bullet becomes a dash, its text and two line breaks, so bullets a and b give "-a", blank
     * line, "-b", blank line. A failed fetch yields null.
     */
    override suspend fun getBulletsTranscription(): String? {
        val transcriptionته = transcriptionV2 ?: return bulletList?.bulletsText
        val response = TranscriptionUtils.fetchTranscriptionStatus(transcriptionته)

        return response?.bullets?.joinToString("") { "-" + it + "\n\n" }
    }

    /**
     * Highlights come only from the transcriptionV2 status; a missing key or a null fetch result
     * gives an empty list.
     */
    override suspend fun getHighlightsList(): List<String> {
        val transcriptionته = transcriptionV2 ?: return listOf()
        val response = TranscriptionUtils.fetchTranscriptionStatus(transcriptionته)

        return response?.bullets ?: emptyList()
    }

    /**
     * Same rule as the highlights: with no transcriptionV2, or a null status, the result is an
     * empty list.
     */
    override suspend fun getSummarySegments(): List<SummarySegment> {
        val transcriptionته = transcriptionV2 ?: return listOf()
        val response = TranscriptionUtils.fetchTranscriptionStatus(transcriptionته)

        return response?.summarySegments ?: emptyList()
    }

    /**
     * The stored summary is used only when transcriptionV2 is null; each fetched segment renders
     * as its title line, its text, then a blank line.
     */
    override suspend fun getSummaryTranscription(): String? {
        val transcriptionته = transcriptionV2 ?: return summary?.summary
        val response = TranscriptionUtils.fetchTranscriptionStatus(transcriptionته)

        return response?.summarySegments?.joinToString("") {
            "${it.title}\n" + it.text + "\n\n"
        }
    }

    /**
     * Source order is inline speaker segments, then the job at transcriptionWithSpeakersLocation,
     * then the transcriptionV2 status, then plain text through wrapSentences. Only the first
     * source present is tried, so a failed fetch gives empty text rather than falling through to a
     * later source.
     */
    override suspend fun getTextTranscription(
        addTimeStamps: Boolean,
        addSpeakers: Boolean,
        speakerPrefix: String?,
    ): String {
        val textTranscription = if (transcriptionWithSpeakers != null) {
            val segments = transcriptionWithSpeakers.segments
            ViewFinder.formatSegments(
                segments = segments,
                addTimeStamps = addTimeStamps,
                addSpeakers = addSpeakers,
                speakerPrefix = speakerPrefix
            )
        } else if (transcriptionWithSpeakersLocation != null && transcriptionWithSpeakersLocation.isNotBlank()) {
            val job = TranscriptionUtils.fetchTranscriptionJob(transcriptionWithSpeakersLocation)

            job?.segments?.let { segments ->
                ViewFinder.formatSegments(
                    segments = segments,
                    addTimeStamps = addTimeStamps,
                    addSpeakers = addSpeakers,
                    speakerPrefix = speakerPrefix
                )
            }

        } else if (!transcriptionV2.isNullOrBlank()) {
            val job = TranscriptionUtils.fetchTranscriptionStatus(transcriptionV2)

            job?.segments?.let { segments ->
                ViewFinder.formatSegments(
                    segments = segments,
                    addTimeStamps = addTimeStamps,
                    addSpeakers = addSpeakers,
                    speakerPrefix = speakerPrefix
                )
            }

        } else {
            wrapSentences(transcription?.text)
        }

        // A null from any branch becomes an empty string, so callers always receive text.
        return textTranscription ?: ""
    }

    /**
     * The order differs from getTextTranscription: transcriptionV2 is checked before
     * transcriptionWithSpeakersLocation, so a record holding both reports the V2 creation time.
     */
    override suspend fun getTranscriptionEpoch(): Long? {
        return when {
            transcriptionWithSpeakers != null -> transcriptionWithSpeakers.created
            !transcriptionV2.isNullOrBlank() -> {
                TranscriptionUtils.fetchTranscriptionStatus(transcriptionV2)?.created
            }

            !transcriptionWithSpeakersLocation.isNullOrBlank() -> {
                TranscriptionUtils.fetchTranscriptionJob(transcriptionWithSpeakersLocation)?.created
            }

            else -> transcription?.created
        }
    }

    /**
     * Same precedence as getTextTranscription, but plain transcription has no segments, so that
     * case yields an empty list.
     */
    override suspend fun getTranscriptionSegments(): List<Segment> {
        val segments = if (transcriptionWithSpeakers != null) {
            transcriptionWithSpeakers.segments
        } else if (transcriptionWithSpeakersLocation != null && transcriptionWithSpeakersLocation.isNotBlank()) {
            val job = TranscriptionUtils.fetchTranscriptionJob(transcriptionWithSpeakersLocation)

            job?.segments ?: emptyList()
        } else if (!transcriptionV2.isNullOrBlank()) {
            val job = TranscriptionUtils.fetchTranscriptionStatus(transcriptionV2)

            job?.segments ?: emptyList()
        } else {
            emptyList()
        }

        return segments
    }

    /**
     * Checks start with the plain transcription field, so a record with both transcription and
     * transcriptionV2 reports NO_SPEAKERS. Unlike the text accessors, a blank
     * transcriptionWithSpeakersLocation still counts as SPEAKERS_V1.
     */
    override fun getTranscriptionVersion() = when {
        transcription != null -> {
            TranscriptionVersion.NO_SPEAKERS
        }

        transcriptionWithSpeakers != null || transcriptionWithSpeakersLocation != null -> {
            TranscriptionVersion.SPEAKERS_V1
        }

        transcriptionV2 != null -> {
            TranscriptionVersion.SPEAKERS_V2
        }

        else -> TranscriptionVersion.NONE
    }

    /**
     * True if any source has content: nonblank plain text, at least one inline segment, or a
     * nonblank location or V2 key. Keys are not fetched here, so true does not mean a later fetch
     * will succeed.
     */
    override fun hasTranscription(): Boolean {
        return listOf(
            !transcription?.text.isNullOrBlank(),
            !transcriptionWithSpeakers?.segments.isNullOrEmpty(),
            !transcriptionWithSpeakersLocation.isNullOrBlank(),
            !transcriptionV2.isNullOrBlank()
        ).any { it }
    }

}
