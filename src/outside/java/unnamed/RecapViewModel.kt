package unnamed

import android.annotation.SuppressLint
import android.content.Context

import java.io.File

/**
 * The view model keeps a Context field, so the StaticFieldLeak lint check is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class RecapViewModel(
    dataStoreManager: PreferencesStore,
    private val recapDao: RecapDao,
    private val context: Context,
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
     * uiState recomputes whenever any of the five sources emits.
     */
    val uiState = Combiner(
        arrayOf(
            RecordingFlows.state,
            RecordingFlows.progress,
            TransformedFlow(RecapListTransform(this, null), recapDao.observeRecaps()),
            SupabaseUserManager.profileFlow,
            dataStoreManager.preferences,
        ),
        BalanceUpdateFlow(this, null),
    )
    val titleState: StateCell<String?> = FlowUtils.stateOf(null)
    val summaryState: StateCell<String?> = FlowUtils.stateOf(null)
    val highlightsState: StateCell<String?> = FlowUtils.stateOf(null)
    private var exportFile: File? = null
    val exportStatus: StateCell<ImportStatus> = FlowUtils.stateOf(ImportStatus.IDLE)
    /**
     * Epoch and selection start at 0, not null.
     */
    val epochState: StateCell<Int?> = FlowUtils.stateOf(0)
    val selectionState: StateCell<Int?> = FlowUtils.stateOf(0)
    private var exportJob = StringUtils.newJob()
    val exportUiState = Combiner(
        arrayOf(exportStatus, titleState, summaryState, epochState),
        InitialLoadCombiner(5, null),
    )
    val selectedState = MappedFlow(summaryState, 1)

    fun launchExport(viewMode: ImportStatus) {
        ViewModelCoroutines.launch(ViewModelCoroutines.scopeOf(this), block = StatusUpdateTask(this, viewMode, null))
    }

    /**
     * Clears title, summary and highlights. exportStatus, selectionState and exportFile keep their
     * values.
     */
    fun reset() {
        titleState.setValue(null)
        epochState.updateState(null, 0)
        summaryState.setValue(null)
        highlightsState.setValue(null)
    }
}
