/*
 * Holds export options for a selected recap and derives two flows from them. exportContent follows
 * the recap, format and content type. previewState follows those three plus the timestamp and
 * speaker switches. Defaults are TXT format and transcription content, with timestamps and
 * speakers included. exporter is a store built from the export module.
 */
package ai.transcription.recorder.voice.summarize.export

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.BaseViewModel
import unnamed.CombinedFlow
import unnamed.ContentType
import unnamed.PreferencesStore
import unnamed.ExportContentBuilder
import unnamed.ExportFormat
import unnamed.FlowOps
import unnamed.ModuleStore
import unnamed.PreviewStateBuilder
import unnamed.RecapDao
import unnamed.StateFlows
import unnamed.StoreModules

@SuppressLint("StaticFieldLeak")
class ExportTextViewModel(
    dm: PreferencesStore, recapDao: RecapDao, context: Context
) : BaseViewModel() {

    val recapDao: RecapDao = recapDao
    val selectedRecap: MutableStateFlow<Any?> = StateFlows.mutableOf(null)
    val _includeTimestamps: MutableStateFlow<Any?> = StateFlows.mutableOf(true)
    val _includeSpeakers: MutableStateFlow<Any?> = StateFlows.mutableOf(true)
    val isExporting: MutableStateFlow<Any?> = StateFlows.mutableOf(false)
    val _format: MutableStateFlow<Any?> = StateFlows.mutableOf(ExportFormat.TXT)
    val _contentType: MutableStateFlow<Any?> = StateFlows.mutableOf(
        ContentType.TRANSCRIPTION
    )

    /**
     * Timestamps and speakers are not inputs here, so toggling them changes previewState but not
     * exportContent.
     */
    val exportContent: CombinedFlow = FlowOps.combine3(
        selectedRecap, _format, _contentType, ExportContentBuilder(this, null)
    )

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
