/*
 * Holds the export sheet's state in state flows and derives the preview, the format rows and the
 * options-dialog rows from them with combine. loadRecording fills recording from RecapDao, and
 * every derived flow and action reads it. exportText picks the text by exportType and the two
 * switches, and copy and share run it in viewModelScope before handing the text to the clipboard
 * or a chooser. The preview splits the text on blank lines and drops blank pieces, so
 * "A\n\nB\n\n\n\nC" gives A, B and C. isLifetime and hasRemaining are the same flow objects as the
 * switches, so writing through either name changes both.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The export sheet's state, kept by the transcript screen: the recording, the chosen text
 * ([exportType]), timestamp/speaker switches, the export format and the progress flags.
 */
@SuppressLint("StaticFieldLeak")
class HomeViewModel(val context: Context, val recapDao: RecapDao) : BaseViewModel() {

    /** Timestamps switch. */
    @JvmField
    val schedulerCache = MutableStateFlow<Any?>(true)

    /** Speakers switch. */
    @JvmField
    val keepSourceTz = MutableStateFlow<Any?>(true)

    @JvmField
    val exportType = MutableStateFlow(ExportType.TRANSCRIPTION)
    @JvmField
    val selectedFormat = MutableStateFlow(ExportFormat.WORD)
    @JvmField
    val recording = MutableStateFlow<AndroidRecording?>(null)
    @JvmField
    val isExporting = MutableStateFlow(false)
    @JvmField
    val progress = MutableStateFlow(false)

    /** The timestamps switch, as the export reads it. */
    @JvmField
    val isLifetime = schedulerCache

    /** The speakers switch, as the export reads it. */
    @JvmField
    val hasRemaining = keepSourceTz

    /** The preview: the export text, one page per paragraph; null until the recording is loaded. */
    val firstPage: Flow<List<String>?> =
        combine(recording, exportType, schedulerCache, keepSourceTz) { rec, _, _, _ ->
            rec?.let { exportText(it)?.split("\n\n")?.filter(String::isNotBlank) ?: emptyList() }
        }

    /** The export formats, the selected one marked. */
    val firstLoading: Flow<List<ExportTextInfo>> = combine(selectedFormat, recording) { selected, rec ->
        EXPORT_OPTIONS.map { it.copy(selectedOption = selected, recording = rec) }
    }

    /** The loaded recording (null shows the progress bar). */
    val secondPage: Flow<AndroidRecording?> = recording

    /** The option rows of the export-options dialog. */
    val exportOptions: Flow<List<ExportOption>> = combine(selectedFormat, recording) { selected, rec ->
        EXPORT_OPTIONS.map { ExportOption(it.option, selected, rec) }
    }

    /** Loads recording [id] from the database. */
    suspend fun loadRecording(id: Long) {
        // Every derived flow combines recording, so this one write refreshes the preview and both
        // option lists.
        recording.value = recapDao.getRecording(id)
    }

    /** The text to export, by [exportType] and the switches. */
    suspend fun exportText(rec: Recording): String? = when (exportType.value) {
        // The switches are MutableStateFlow<Any?>, so they must hold Booleans, or these casts
        // throw ClassCastException. Because the switches are read through .value, firstPage
        // combines them too; otherwise a switch change would not re-run this function.
        ExportType.TRANSCRIPTION -> rec.getTextTranscription(
            schedulerCache.value as Boolean,
            keepSourceTz.value as Boolean,
            StringUtils.speakerName(context),
        )
        ExportType.SUMMARY -> rec.getSummaryTranscription()
        ExportType.BULLETS -> rec.getBulletsTranscription()
    }

    /** Copies the export text to the clipboard. */
    fun copy(ctx: Context) {
        // With no recording loaded the call returns before launching, and nothing is copied.
        val rec = recording.value ?: return
        // exportText suspends, so the work runs in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            val text = exportText(rec) ?: return@launch
            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(rec.title, text))
        }
    }

    /** Offers the export text to other apps. */
    fun share(ctx: Context) {
        val rec = recording.value ?: return
        viewModelScope.launch {
            // A null export text shares nothing; the recording title serves as both subject and
            // chooser title.
            val text = exportText(rec) ?: return@launch
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, rec.title)
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // activity.
            ctx.startActivity(Intent.createChooser(send, rec.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * The order of EXPORT_OPTIONS is the row order of firstLoading and exportOptions, and each row
     * carries the selected format and the current recording.
     */
    companion object {
        /** The export formats offered, in order (labels and icons as in ConstantProvider#19). */
        val EXPORT_OPTIONS = listOf(
            ExportTextInfo(2132017408, 2131231259, ExportFormat.WORD),
            ExportTextInfo(2132017407, 2131231251, ExportFormat.TXT),
            ExportTextInfo(2132017853, 2131231179, ExportFormat.OTHER_APPS),
            ExportTextInfo(2132017270, 2131231172, ExportFormat.CLIPBOARD),
            ExportTextInfo(2132017480, 2131231170, ExportFormat.JSON),
        )
    }
}
