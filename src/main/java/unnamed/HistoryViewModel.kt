/*
 * Keeps the history screen's state as flows. Loading, selected recap, search query and refreshing
 * are mutable state flows. These are combined through RecapFilterTransform with the sort
 * preference, the DAO's paged recaps and the shared summary state into recapFilterState, which is
 * combined again with the paged recaps into uiState. The public properties are further names for
 * these same flow objects, so writing through any of them updates the combined results.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

@SuppressLint("StaticFieldLeak")
class HistoryViewModel(
    dataStoreManager: PreferencesStore,
    recapDao: RecapDao,
    context: Context?
) : BaseViewModel() {

    val dataStoreManager: PreferencesStore
    val _isLoading: MutableStateFlow<Any?>
    val _selectedRecap: MutableStateFlow<Any?>
    val _query: MutableStateFlow<Any?>
    val _refreshing: MutableStateFlow<Any?>
    val recapFilterState: MultiCombiner
    val uiState: Combiner

    init {
        this.dataStoreManager = dataStoreManager
        // Loading starts as true, so emptyState stays false until something sets loading to false.
        _isLoading = LauncherAppsProvider.stateFlowOf(true)
        val recapsPagingFlow = recapDao.pagingSource()
        _selectedRecap = LauncherAppsProvider.stateFlowOf(null)
        _query = LauncherAppsProvider.stateFlowOf("")
        _refreshing = LauncherAppsProvider.stateFlowOf(false)
        val transform = RecapFilterTransform(this, null)
        val flows = arrayOf<Flow<Any?>>(
            dataStoreManager.sortPreferenceFlow,
            _selectedRecap,
            _query,
            recapsPagingFlow,
            SummaryRepository.summaryState
        )
        recapFilterState = MultiCombiner(flows, transform)
        this.uiState = Combiner(recapsPagingFlow, recapFilterState, CombinerOptions(3, null, 1))
    }

    @JvmField
    val loading: MutableStateFlow<Any?> = _isLoading

    @JvmField
    val refreshing: MutableStateFlow<Any?> = _refreshing

    @JvmField
    val recapRange: MutableStateFlow<Any?> = _selectedRecap

    /**
     * currentFilter and recapRange are both the very same flow as _selectedRecap.
     */
    val currentFilter: MutableStateFlow<Any?> = _selectedRecap

    @Suppress("UNCHECKED_CAST")
    val searchQuery: MutableStateFlow<String> = _query as MutableStateFlow<String>

    @Suppress("UNCHECKED_CAST")
    val loadingState: Flow<Boolean> = _isLoading as Flow<Boolean>

    @Suppress("UNCHECKED_CAST")
    val historyFlow: Flow<List<RecordingItem>> = recapFilterState as Flow<List<RecordingItem>>

    val emptyState: Flow<Boolean> = combine(loadingState, historyFlow) { isLoading, items -> !isLoading && items.isEmpty() }

    val isImportingAudio: Flow<Boolean> = SummaryRepository.isImportingAudio

    /**
     * With no replay, values emitted while nobody collects are lost. Up to 8 values can wait for
     * slow collectors.
     */
    val toastFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /**
     * Clearing only writes two log lines.
     */
    override fun onCleared() {
        val factory = AppLogger.instance
        factory.log("====")
        factory.debug("HistoryViewModel ON CLEAR: ${this.hashCode()}")
    }

}
