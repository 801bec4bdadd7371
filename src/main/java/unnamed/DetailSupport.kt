/*
 * Holds small parts of the recording detail and playback screens: a combine transform that pairs
 * two flow values, a suspend block that turns the chosen transcription language into a
 * RecordingDetail state, and the interfaces through which a player position becomes a progress
 * value. The init task returns only when the language flow completes or its coroutine is
 * cancelled.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.record.detail.RecordingDetailViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Pairs the latest values of two combined flows; [kind] names the call site. */
class PairTransform(private val kind: Int, private val continuation: Any?) : suspend (Any?, Any?) -> Any? {
    /**
     * Every call gives Pair(first, second) whatever kind holds.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}

/**
 * Keeps [viewModel]'s recording detail on the chosen transcription language (the device
 * language while none is chosen).
 */
class RecordingDetailInitTask(private val viewModel: RecordingDetailViewModel, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dm.selectedTranscriptionLanguage.collect { tag ->
            val device = Locale.getDefault()
            // A null or blank tag means nothing is chosen. Example: tag "fr-FR" on an English
            // device gives fr_FR with isDeviceLanguage false, while "en-GB" gives true because
            // only the language parts are compared.
            val locale = if (tag.isNullOrBlank()) device else Locale.forLanguageTag(tag)
            // Each emission replaces the whole state, so isFavorite goes back to false on every
            // language change.
            viewModel.recordingState.value = RecordingDetail(
                locale = locale,
                isFavorite = false,
                isCurrentSelection = true,
                isDeviceLanguage = locale.language == device.language,
            )
        }
    }
}

/** Kinds of recording a permission belongs to. */
enum class RecordType { MICROPHONE, NOTIFICATIONS, PHONE_CALLS }

/** A playback position and duration, in ms. */
interface Progress {
    fun currentPosition(): Long
    fun duration(): Long
}

/** Holds the progress, in thousandths of the duration, that [ProgressUpdater] keeps current. */
interface ProgressHolder {
    /** The player whose position is followed, a [Progress]. */
    fun progressSource(): Any?

    val progress: MutableStateFlow<Int>
}
