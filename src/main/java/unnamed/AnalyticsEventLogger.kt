/*
 * Forwards analytics events to AnalyticsHolder. On the way, a plain AnalyticsEvent is converted
 * into a GeneralEvent carrying the same log text; every other event passes through unchanged.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics logger under the name some callers use: hands every event to [AnalyticsHolder]. */
object AnalyticsEventLogger {
    /**
     * Read from AnalyticsHolder when this object is first used, so it refers to the same instance
     * AnalyticsHolder holds.
     */
    @JvmField
    val analytics: FirebaseAnalytics = AnalyticsHolder.analytics

    /** Logs [event]; a plain [AnalyticsEvent] goes out as a `general_event`. */
    @JvmStatic
    fun log(event: AnalyticsEventBase) = AnalyticsHolder.log(if (event is AnalyticsEvent) GeneralEvent(event.log) else event)

    /**
     * Same as log, including the AnalyticsEvent conversion.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEventBase) = log(event)
}

/** A named app event (a button, a status word); [AnalyticsEventLogger] logs it as `general_event`. */
class AnalyticsEvent(@JvmField val log: String) : AnalyticsEventBase()

/** Whether the voice check found speech in a recording before upload (`recording_has_speech`). */
fun SpeechDetectionEvent(hasSpeech: Boolean): AnalyticsEventBase = RecordingSpeechEvent(if (hasSpeech) 1f else 0f)

/** An imported audio file: its language and size in bytes (`imported_audio_file`). */
typealias AudioImportedEvent = ImportedAudioFileEvent
