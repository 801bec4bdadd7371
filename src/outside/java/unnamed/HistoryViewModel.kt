package unnamed

import android.annotation.SuppressLint
import android.content.Context

/**
 * The lint suppression is there because this model keeps a Context.
 */
@SuppressLint("StaticFieldLeak")
class HistoryViewModel(
    dataStoreManager: PreferencesStore,
    recapDao: RecapDao,
    context: Context?
) : BaseViewModel() {

    val dataStoreManager: PreferencesStore
    val _isLoading: ValueFlow
    val _selectedRecap: ValueFlow
    val _query: ValueFlow
    val _refreshing: ValueFlow
    val recapFilterState: MultiCombiner
    val uiState: Combiner

    init {
        this.dataStoreManager = dataStoreManager
        _isLoading = LauncherAppsProvider.stateFlowOf(true)
        val recapsPagingFlow = recapDao.pagingSource()
        _selectedRecap = LauncherAppsProvider.stateFlowOf(null)
        // Starts with an empty query and no selected recap.
        _query = LauncherAppsProvider.stateFlowOf("")
        _refreshing = LauncherAppsProvider.stateFlowOf(false)
        val transform = RecapFilterTransform(this, null)
        val flows = arrayOf<ValueStream>(
            dataStoreManager.googleVoiceLanguageFlow,
            _selectedRecap,
            _query,
            recapsPagingFlow,
            SummaryRepository.summaryState
        )
        recapFilterState = MultiCombiner(flows, transform)
        // uiState combines the paging source with the filtered state.
        this.uiState = Combiner(recapsPagingFlow, recapFilterState, CombinerOptions(3, null, 1))
    }

    override fun onCleared() {
        val factory = AppLogger.instance
        factory.log("====")
        factory.debug("HistoryViewModel ON CLEAR: ${this.hashCode()}")
    }

}
