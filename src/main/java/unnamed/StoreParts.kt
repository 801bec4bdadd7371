/*
 * Holds the pieces that the export and support view models build their state from. ModuleStore
 * keeps an immutable list in a state flow and replaces the whole list on each change. The
 * transform classes are suspend functions with untyped arguments that combine several inputs into
 * one value: a busy flag, the support form state, the export text or the preview text. Both export
 * builders go through exportText, which picks the recording's transcript, summary or bullet text
 * by content type.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.export.ExportTextViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The stores the view models keep their entries in. */
@Suppress("EnumEntryName")
enum class StoreModules { export, customerService }

/** An in-memory list of entries of one [module] (exports made, messages sent). */
class ModuleStore(val module: StoreModules) {
    /**
     * Every change stores a new list rather than mutating one, so collectors of items never see a
     * list change underneath them.
     */
    private val entries = MutableStateFlow<List<Any?>>(emptyList())

    val items: StateFlow<List<Any?>> = entries.asStateFlow()

    fun add(entry: Any?) {
        // This builds a list one longer than before, which is never equal to the old list. The
        // flow therefore always emits, even for a null or a duplicate entry.
        entries.value = entries.value + entry
    }

    fun clear() {
        // Clearing a store that is already empty stores an equal list, so collectors get no new
        // emission.
        entries.value = emptyList()
    }
}

/** The state of a support message. */
enum class SendStatus { IDLE, SENDING, SENT, FAILED }

/** Busy while offline or sending: (isOnline, isSending) → Boolean. */
class BusyStateTransform(@Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (Any?, Any?) -> Any? {
    /**
     * Anything other than true for isOnline, null included, counts as offline. (true, false) gives
     * false, (null, false) gives true, and (true, true) gives true.
     */
    override suspend fun invoke(isOnline: Any?, isSending: Any?): Any? = isOnline != true || isSending == true
}

/** What the support form shows. */
data class CustomerServiceUiState(
    val draft: String,
    val subject: String,
    val selectedItem: Any?,
    val status: SendStatus,
) {
    /**
     * FAILED and SENT still allow sending, so a failed message can be sent again once the draft
     * and subject are filled. Text made only of whitespace counts as empty.
     */
    val canSend: Boolean get() = draft.isNotBlank() && subject.isNotBlank() && status != SendStatus.SENDING
}

/** (draft, subject, selected item, status) → [CustomerServiceUiState]. */
class CustomerServiceStateTransform(@Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Missing inputs fall back to empty text and IDLE; an input of another type throws
     * ClassCastException.
     */
    override suspend fun invoke(draft: Any?, subject: Any?, selected: Any?, status: Any?): Any? =
        CustomerServiceUiState(draft as String? ?: "", subject as String? ?: "", selected, status as SendStatus? ?: SendStatus.IDLE)
}

/**
 * Only the transcript takes the timestamp and speaker switches and the default speaker label;
 * summary and bullets ignore them.
 */
private suspend fun exportText(recap: AndroidRecording, contentType: ContentType, timestamps: Boolean, speakers: Boolean): String? =
    when (contentType) {
        ContentType.TRANSCRIPTION -> recap.getTextTranscription(timestamps, speakers, StringUtils.SPEAKER)
        ContentType.SUMMARY -> recap.getSummaryTranscription()
        ContentType.BULLETS -> recap.getBulletsTranscription()
    }

/** (recording, format, content type) → the text to export, with the view model's timestamp/speaker switches. */
class ExportContentBuilder(private val viewModel: ExportTextViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(recap: Any?, format: Any?, contentType: Any?): Any? {
        val recording = recap as AndroidRecording? ?: return null
        // The switches are read at the time of the call, and a null switch counts as on.
        val timestamps = viewModel._includeTimestamps.value as Boolean? ?: true
        val speakers = viewModel._includeSpeakers.value as Boolean? ?: true
        val text = exportText(recording, contentType as ContentType? ?: ContentType.TRANSCRIPTION, timestamps, speakers)
        AppLogger.debug("export content for $format: ${text?.length ?: 0} characters")
        return text
    }
}

/** (recording, format, timestamps, speakers, content type) → the first part of the export text, for the preview. */
class PreviewStateBuilder(@Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(recap: Any?, format: Any?, timestamps: Any?, speakers: Any?, contentType: Any?): Any? {
        val recording = recap as AndroidRecording? ?: return null
        // A switch counts as off only when it is exactly false. A missing text ends in null, just
        // as a missing recording does.
        val text = exportText(recording, contentType as ContentType? ?: ContentType.TRANSCRIPTION, timestamps != false, speakers != false)
            ?: return null
        // A 1500-character text becomes its first 1000 characters plus an ellipsis, 1001
        // characters in all; a text of exactly 1000 characters is shown unchanged.
        return if (text.length <= PREVIEW_LENGTH) text else text.take(PREVIEW_LENGTH) + "…"
    }

    private companion object {
        const val PREVIEW_LENGTH = 1000
    }
}
