/*
 * Serves the recordings list, the export status and the editing of a single recording's details.
 * uiState merges recording state, progress, the transformed recap list, the user profile and
 * preferences into one state flow through UploadStateTransform. The export cells (status, title,
 * summary and epoch) feed exportUiState, and reset() clears the export cells. Language rows come
 * from favourite tags stored as a comma-separated preference, combined either with the chosen
 * language or with the locale being edited. loadRecording() fills the editing cells from the DAO.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Statistics
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@SuppressLint("StaticFieldLeak")
class RecapViewModel(
    dataStoreManager: PreferencesStore,
    val recapDao: RecapDao,
    val context: Context,
) : BaseViewModel() {
    private val recapDaoRef = recapDao
    val iconResIds = listOf(
        R.drawable.ic_youtube,
        R.drawable.ic_microsoft_teams,
        R.drawable.ic_zoom,
        R.drawable.ic_microsoft_skype,
        R.drawable.ic_logo_signal,
        R.drawable.ic_telegram,
        R.drawable.ic_googlemeet,
        R.drawable.ic_whatsapp,
    )
    val sampleRecaps = listOf(
        AndroidRecording(
            3800L,
            "explicari",
            "corrumpit",
            "Sam Sample",
            6552L,
            96000,
            false,
            7098L,
            "constituam",
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            null,
            false,
        ),
    )

    /**
     * stateIn starts with null and keeps the upstream flows running for 5 seconds after the last
     * collector leaves, so brief gaps such as rotation do not restart them.
     */
    val uiState: StateFlow<Any?> = Combiner(
        arrayOf(
            RecordingFlows.state,
            RecordingFlows.progress,
            TransformedFlow(RecapListTransform(this, null), recapDao.observeRecaps()),
            SupabaseUserManager.profileFlow,
            dataStoreManager.preferences,
        ),
        UploadStateTransform(this, null),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    val titleState: StateCell<String?> = FlowUtils.stateOf(null)
    val summaryState: StateCell<String?> = FlowUtils.stateOf(null)
    val highlightsState: StateCell<String?> = FlowUtils.stateOf(null)
    @JvmField
    var exportFile: File? = null
    @JvmField
    val exportStatus: StateCell<ImportStatus> = FlowUtils.stateOf(ImportStatus.IDLE)
    val epochState: StateCell<Int?> = FlowUtils.stateOf(0)
    val selectionState: StateCell<Int?> = FlowUtils.stateOf(0)
    @JvmField
    var exportJob = StringUtils.newJob()
    val exportUiState = Combiner(
        arrayOf(exportStatus, titleState, summaryState, epochState),
        InitialLoadCombiner(5, null),
    )
    val selectedState = MappedFlow(summaryState, 1)

    fun launchExport(viewMode: ImportStatus) {
        // The status update runs in the view model's own scope, so it ends with the view model.
        ViewModelCoroutines.launch(ViewModelCoroutines.scopeOf(this), block = StatusUpdateTask(this, viewMode, null))
    }

    fun reset() {
        titleState.setValue(null)
        epochState.updateState(null, 0)
        summaryState.setValue(null)
        highlightsState.setValue(null)
    }

    val appContext: Context get() = context

    val repository: RecapDao get() = recapDao

    val importStatus: StateCell<ImportStatus> get() = exportStatus

    val fileName: StateCell<String?> get() = titleState

    val fileUri: StateCell<Uri?> = FlowUtils.stateOf(null)

    val selectedOption: StateCell<Int?> get() = selectionState

    val language: StateCell<Locale?> = FlowUtils.stateOf(Locale.getDefault())

    val progress: StateCell<Int?> = FlowUtils.stateOf(null)

    @JvmField
    var session: FFmpegSession? = null

    var currentSession: FFmpegSession?
        get() = session
        set(value) {
            session = value
        }

    /**
     * Blank entries are dropped, but entries are not trimmed. For example, "en,,fr " gives the set
     * {"en", "fr "}.
     */
    private val favoriteTags: Flow<Set<String>> = dataStoreManager.recordingDetailsFavoritesFlow.map { stored ->
        stored.orEmpty().split(',').filter { it.isNotBlank() }.toSet()
    }

    /**
     * The rows are rebuilt whenever either the favourites or the selected language changes.
     */
    val events: Flow<List<RecordingDetail>> = combine(favoriteTags, language) { favorites, selected ->
        languageRows(favorites, selected)
    }

    fun setStatus(status: ImportStatus) {
        exportStatus.value = status
    }

    fun clearImportStatus() {
        exportStatus.value = ImportStatus.IDLE
    }

    fun onTranscodeProgress(statistics: Statistics, lengthMs: Long) {
        // A zero or negative length returns early, which avoids dividing by zero. For example,
        // time 30,000 against a length of 120,000 gives 25, and results are clamped to the range 0
        // to 100.
        if (lengthMs <= 0L) return
        progress.value = (statistics.time / lengthMs * 100).toInt().coerceIn(0, 100)
    }

    /**
     * Only AndroidRecording elements of items are kept. The current recording is read from
     * TranscriptionState when the builder is created.
     */
    suspend fun transcribeUiState(
        remote: RecordingSummaryState?,
        user: RecapUser?,
        transcribeFlow: Boolean,
        @Suppress("UNUSED_PARAMETER") progress: Any?,
        items: List<*>,
    ): UploadState = TranscribeUiStateBuilder(
        TranscriptionState.currentRecording.value,
        user,
        this,
        transcribeFlow,
        remote,
        items.filterIsInstance<AndroidRecording>(),
    ).build()

    @JvmField
    val recordingState: StateCell<AndroidRecording?> = FlowUtils.stateOf(null)

    val state: StateCell<AndroidRecording?> get() = recordingState

    @JvmField
    val textState: StateCell<String> = FlowUtils.stateOf("")

    @JvmField
    val localeState: StateCell<Locale?> = FlowUtils.stateOf(null)

    @JvmField
    val countState: StateCell<Int> = FlowUtils.stateOf(0)

    /**
     * True whenever the edited title has any text.
     */
    val canClear: Flow<Boolean> = textState.map { it.isNotEmpty() }

    val editedTags: Flow<List<RecordingDetail>> = combine(favoriteTags, localeState) { favorites, selected ->
        languageRows(favorites, selected)
    }

    suspend fun loadRecording(id: Long) {
        // An unknown id returns early and leaves all editing cells unchanged.
        val recording = recapDao.get(id) ?: return
        recordingState.value = recording
        textState.value = recording.title
        // An empty language string becomes a null locale; any other value is parsed as a language
        // tag.
        localeState.value = recording.language.takeIf { it.isNotEmpty() }?.let { Locale.forLanguageTag(it) }
        // A missing speaker count shows as 0.
        countState.value = recording.numberOfSpeakers ?: 0
    }

    /**
     * Uses the available locales, marks the favourites, and passes the selected locale's tag, or
     * null when none is selected.
     */
    private fun languageRows(favorites: Set<String>, selected: Locale?): List<RecordingDetail> =
        RecordingDetailsViewModel.languageRows(RecordingDetailsViewModel.availableLocales(), favorites, selected?.toLanguageTag())
}
