package unnamed

/** The option a user picked on a choice screen, logged as `user_selected_option`. */
class UserSelectedOptionEvent(@JvmField val creativeName: String) : AnalyticsEventBase()

/** A screen came into view, logged as `screen_view`. */
class ScreenViewEvent(@JvmField val screenName: String) : AnalyticsEventBase()

/** A screen went away again, logged as `screen_close`. */
class ScreenResumeEvent(@JvmField val screenName: String) : AnalyticsEventBase()

/** A destructive database migration, with install age and version, logged as `database_migration_failed`. */
class DatabaseMigrationFailedEvent(@JvmField val log: String) : AnalyticsEventBase()

/** The database was created or opened, logged as `database_opened`. */
class DatabaseOpenedEvent(@JvmField val log: String) : AnalyticsEventBase()

/** A named user action (button, card, menu entry), logged as `general_event`. */
class GeneralEvent(@JvmField val log: String) : AnalyticsEventBase()

/** The device brand, logged as `device_brand`. */
class DeviceBrandEvent(@JvmField val deviceBrand: String) : AnalyticsEventBase()

/** A finished recording: file size in bytes, length in seconds and spoken language. */
class RecordingMadeEvent(
    @JvmField val size: Long,
    @JvmField val durationSeconds: Long,
    @JvmField val language: String,
) : AnalyticsEventBase()

/** Lengths of a finished transcription's text, summary and bullet points; null ones are left out. */
class TranscriptionInfoEvent(
    @JvmField val textLength: Int?,
    @JvmField val summaryLength: Int?,
    @JvmField val bulletsCount: Int?,
) : AnalyticsEventBase()

/** How long a transcription took and its speed relative to the audio length. */
class TranscribeSpeedEvent(@JvmField val duration: String?, @JvmField val speedFactor: Number?) : AnalyticsEventBase()

/** The speech probability the voice detector found in a recording. */
class RecordingSpeechEvent(@JvmField val predictionProbability: Float) : AnalyticsEventBase()

/** The type of an audio file the user brought in. */
class AudioFileTypeEvent(@JvmField val audioFileType: String) : AnalyticsEventBase()

/** An imported audio file: its language and size in bytes. */
class ImportedAudioFileEvent(@JvmField val language: String, @JvmField val size: Long) : AnalyticsEventBase()

/** The outcome of the transcription network call. */
class TranscriptionResultEvent(@JvmField val networkCall: String) : AnalyticsEventBase()

/** The outcome of an AI prediction (summary, chat answer). */
class AiPredictionEvent(@JvmField val aiPredictionResult: String?) : AnalyticsEventBase()

/** The outcome of retrying a summary. */
class RetrySummaryEvent(@JvmField val retrySummaryOk: String) : AnalyticsEventBase()

/** The outcome of retrying the bullet points. */
class RetryBulletsEvent(@JvmField val retryBulletsOk: String) : AnalyticsEventBase()

/**
 * The outcome of one transcription job, which [SwitchLambda] kind 23 turns into analytics
 * events: whether it succeeded, which parts came back (transcript, summary, bullet points), the
 * text, summary and bullet lengths, the bullet text, and the speed (name and factor).
 */
class LogEvent(
    @JvmField val success: Boolean,
    @JvmField val tr: Boolean,
    @JvmField val sum: Boolean,
    @JvmField val bp: Boolean,
    @JvmField val firstCount: Int?,
    @JvmField val secondCount: Int?,
    @JvmField val thirdCount: Int?,
    @JvmField val bpText: String?,
    @JvmField val detailName: String?,
    @JvmField val detailValue: Double?,
)
