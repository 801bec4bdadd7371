package ai.transcription.recorder.voice.summarize.export

import android.annotation.SuppressLint
import android.content.Context

import unnamed.BaseViewModel
import unnamed.CombinedFlow
import unnamed.ContentType
import unnamed.PreferencesStore
import unnamed.ExportContentBuilder
import unnamed.ExportFormat
import unnamed.FlowOps
import unnamed.ModuleStore
import unnamed.MutableValueFlow
import unnamed.PreviewStateBuilder
import unnamed.RecapDao
import unnamed.StateFlows
import unnamed.StoreModules

@SuppressLint("StaticFieldLeak")
class ExportTextViewModel(
    dm: PreferencesStore, recapDao: RecapDao, context: Context
) : BaseViewModel() {

    val recapDao: RecapDao = recapDao
    val selectedRecap: MutableValueFlow = StateFlows.mutableOf(null)
    /**
     * Timestamps and speakers are on by default.
     */
    val _includeTimestamps: MutableValueFlow = StateFlows.mutableOf(true)
    val _includeSpeakers: MutableValueFlow = StateFlows.mutableOf(true)
    val isExporting: MutableValueFlow = StateFlows.mutableOf(false)
    val _format: MutableValueFlow = StateFlows.mutableOf(ExportFormat.TXT)
    val _contentType: MutableValueFlow = StateFlows.mutableOf(
        ContentType.TRANSCRIPTION
    )

    /**
     * Ignores the timestamp and speaker flags. Only previewState reacts to those.
     */
    val exportContent: CombinedFlow = FlowOps.combine3(
        selectedRecap, _format, _contentType, ExportContentBuilder(this, null)
    )

    /**
     * Rebuilt when any of the five export options or the selected recap changes.
     */
    val previewState: CombinedFlow = FlowOps.combine5(
        selectedRecap,
        _format,
        _includeTimestamps,
        _includeSpeakers,
        _contentType,
        PreviewStateBuilder(null),
    )

    val exporter: ModuleStore = ModuleStore(StoreModules.export)
}
