/*
 * Turns one recording into transcript list rows that all share a header summary of flag, title,
 * date, duration and character count. When recording.transcription is set, each row holds a
 * sentence chunk of its text. Otherwise each row wraps one speaker segment, and the segment whose
 * time span contains the job handle's timestamp is marked as highlighted. The function returns
 * null when there is no recording.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import android.text.format.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.ZonedDateTime

class TranscriptListBuilder(
    private val recording: AndroidRecording?,
    private val viewModel: TranscriptionViewModel,
    private val segmentIndex: TranslationJobHandle
) {

    suspend fun buildTranscriptList(): List<UnifiedTranscriptionItem>? {
        val recording = this.recording ?: return null
        val countryCode = LanguageCountries.countryOf(recording.language)
        // When the language maps to no country, an empty code is passed on to the flag lookup.
        val countryFlag = countryFlagResource(countryCode ?: "")

        val durationFormatted = AppUtils.formatDuration(recording.duration)
        val epoch = recording.getTranscriptionEpoch()
        val formattedDate = if (epoch != null) {
            // The device's 12/24-hour setting picks the pattern; the 12-hour form adds an AM/PM
            // marker after hh:mm.
            val pattern =
                if (DateFormat.is24HourFormat(viewModel.context)) "EEE HH:mm, d MMM yyyy"
                else "EEE hh:mm a, d MMM yyyy"
            val zoned = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(epoch),
                ZoneId.systemDefault()
            )
            zoned.format(DateTimeFormatter.ofPattern(pattern))
        } else {
            ""
        }

        val transcriptText = recording.getTextTranscription(
            true, true, LocaleUtils.languageName(viewModel.context)
        )
        val charCount = TextStats.formatThousands(TextStats.count(transcriptText))

        val chunkLabel = ParameterizedSummary(
            countryFlag, recording.title,
            formattedDate, durationFormatted, charCount
        )

        val fullTranscription = recording.transcription
        // A plain transcription takes priority: when it is present, speaker segments are ignored
        // and rows carry only text plus the header.
        if (fullTranscription != null) {
            val chunks = splitSentenceChunks(
                fullTranscription.text
            ) ?: emptyList()
            return chunks.map { text ->
                UnifiedTranscriptionItem(null, text, chunkLabel)
            }
        }

        val currentTimestamp = segmentIndex.timestamp
        val diar = recording.transcriptionWithSpeakers
        val diarizedSegments = diar?.segments ?: emptyList()

        val segmentTimeSlots = diarizedSegments.map { seg ->
            SegmentTimeSlot(seg.startMs, seg.endMs)
        }
        // An index of -1 means no segment covers the timestamp. Both bounds are inclusive and the
        // first match wins, so timestamp 5000 with slots 0..5000 and 5000..9000 picks index 0.
        var activeIndex = -1
        for ((i, slot) in segmentTimeSlots.withIndex()) {
            if (currentTimestamp <= slot.end && slot.start <= currentTimestamp) {
                activeIndex = i
                break
            }
        }

        val segmentsList = SegmentGroups.of(diarizedSegments)
        val totalSegments = segmentsList.size
        val speakerLabelsList = segmentsList.map { seg ->
            Segments.withLabel(seg, totalSegments, LocaleUtils.languageName(viewModel.context))
        }
        // The labels are computed only when the first row reads them, so no work is done for an
        // empty segment list.
        val contributorList = lazy { Segments.labelsOf(diarizedSegments) }

        if (diarizedSegments.size != segmentTimeSlots.size) {
            if (viewModel.firstLoad) {
                val msg = "segments=${diarizedSegments.size} segmentTimeSlots=${segmentTimeSlots.size}"
                val err = Throwable("SegmentHighLightingError")
                AppLogger.d(err, msg)
                viewModel.firstLoad = false
            }
        }

        val results = ArrayList<UnifiedTranscriptionItem>()
        for ((idx, seg) in diarizedSegments.withIndex()) {
            val speakerLabel = Segments.withLabel(seg, totalSegments, LocaleUtils.languageName(viewModel.context))
            // When wrapping returns null, the row text becomes empty.
            val trimmedText = wrapSentences(seg.text) ?: ""
            val isHighlighted = idx == activeIndex
            // If there are fewer labels than segments, the later rows get an empty label instead
            // of failing.
            val labelText = contributorList.value.getOrNull(idx) ?: ""
            // The row's segment carries the wrapped text in place of the raw segment text.
            val seg2 = seg.copy(trimmedText)
            results.add(
                UnifiedTranscriptionItem(
                    HighlightedSegment(
                        seg2, labelText, speakerLabel,
                        isHighlighted, currentTimestamp, speakerLabelsList
                    ),
                    null, chunkLabel
                )
            )
        }
        return results
    }
}
