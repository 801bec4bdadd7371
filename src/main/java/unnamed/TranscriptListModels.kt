/*
 * Data types for the rows of the transcript list, plus the helpers that fill them: flag drawables
 * found by name, a country for each language, whitespace-free character counts with grouped
 * formatting, merging of one speaker's consecutive segments, and speaker labels. A
 * UnifiedTranscriptionItem holds either a diarized HighlightedSegment or a plain text chunk, and
 * both kinds carry the same ParameterizedSummary header.
 */
package unnamed

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/** The playback position the transcript list highlights. */
data class TranslationJobHandle(val timestamp: Long)

/** The time span of a segment in the list, both ends inclusive. */
data class SegmentTimeSlot(val start: Long, val end: Long)

/** The header of the transcript list: flag, title, date, duration and character count. */
data class ParameterizedSummary(
    val flagRes: Int,
    val title: String,
    val date: String,
    val duration: String,
    val characters: String
)

/** One segment of a diarized transcript as the list shows it. */
data class HighlightedSegment(
    val segment: Segment,
    val contributor: String,
    val speakerLabel: String,
    val isHighlighted: Boolean,
    val currentTimestamp: Long,
    val speakerLabels: List<String>
)

/** A transcript list row: a diarized [segment] or a plain [text] chunk, with the list [header]. */
data class UnifiedTranscriptionItem(
    val segment: HighlightedSegment?,
    val text: String?,
    val header: ParameterizedSummary
) {
    /** The row's text. */
    val displayText: String
        get() = segment?.segment?.text ?: text ?: ""
}

/** The drawable `flag_<cc>` of a country code; 0 when the app has none. */
fun countryFlagResource(countryCode: String): Int {
    if (countryCode.isBlank()) return 0
    // The field is found by reflection on R.drawable, e.g. "GB" gives flag_gb; a missing field
    // throws, and runCatching turns that into 0, the same result the blank check gives for "".
    return runCatching { R.drawable::class.java.getField("flag_" + countryCode.lowercase(Locale.ROOT)).getInt(null) }
        .getOrDefault(0)
}

object LanguageCountries {
    /**
     * The fallback country for a bare language code, used only when the tag names no region.
     */
    private val DEFAULT_COUNTRY = mapOf(
        "en" to "US", "nl" to "NL", "de" to "DE", "fr" to "FR", "es" to "ES", "it" to "IT", "pt" to "BR",
        "ja" to "JP", "zh" to "CN", "ko" to "KR", "ru" to "RU", "pl" to "PL", "sv" to "SE", "da" to "DK",
        "nb" to "NO", "fi" to "FI", "tr" to "TR", "ar" to "SA", "hi" to "IN", "uk" to "UA", "cs" to "CZ",
    )

    /** The country of a language tag ("en-GB" → GB, "nl" → NL); null when unknown. */
    @JvmStatic
    fun countryOf(language: String?): String? {
        if (language.isNullOrBlank()) return null
        // Underscores become hyphens so that "en_GB" parses like the tag "en-GB".
        val locale = Locale.forLanguageTag(language.replace('_', '-'))
        // A region in the tag wins; otherwise the map decides, e.g. "pt" gives BR, and a language
        // missing from the map gives null.
        return locale.country.ifEmpty { null } ?: DEFAULT_COUNTRY[locale.language]
    }
}

object LocaleUtils {
    /** The speaker label used in transcript text. */
    @JvmStatic
    fun languageName(context: Context): String = StringUtils.speakerName(context)
}

object TextStats {
    /** Characters of [text], whitespace excluded. */
    @JvmStatic
    fun count(text: String?): Int = text?.count { !it.isWhitespace() } ?: 0

    /**
     * Grouping follows the device's default locale, e.g. 12345 becomes "12,345" in US English.
     */
    @JvmStatic
    fun formatThousands(n: Int): String = NumberFormat.getIntegerInstance().format(n)
}

/** Consecutive segments of one speaker merged into one. */
object SegmentGroups {
    @JvmStatic
    fun of(segments: List<Segment>): List<Segment> {
        val merged = ArrayList<Segment>()
        // Only neighbours merge: speakers 1, 1, 2, 1 give three segments, and an empty list gives
        // an empty one.
        for (segment in segments) {
            val last = merged.lastOrNull()
            if (last != null && last.speakerNumber == segment.speakerNumber) {
                // The merged segment keeps the first one's other fields, its start included, and
                // takes the later end; texts are joined with one space and words are kept in
                // order.
                merged[merged.size - 1] = last.copy(
                    text = last.text + " " + segment.text,
                    endMs = segment.endMs,
                    words = last.words + segment.words,
                )
            } else {
                merged.add(segment)
            }
        }
        return merged
    }
}

object Segments {
    /** The segment's speaker as shown: its given name, or [prefix] with its number; none for a single speaker. */
    @JvmStatic
    fun withLabel(segment: Segment, speakers: Int, prefix: String): String =
        segment.alternativeSpeakerName?.takeIf { it.isNotBlank() }
            ?: if (speakers <= 1) "" else "$prefix ${segment.speakerNumber}"

    /** Each segment's contributor: the speaker's given name when set. */
    @JvmStatic
    fun labelsOf(segments: List<Segment>): List<String?> = segments.map { it.alternativeSpeakerName }
}
