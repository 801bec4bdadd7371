/*
 * Exposes recap history for a list screen. One stream of recaps from the DAO feeds two derived
 * flows: uiState, which merges it with preferences, the selected recap, the search query and app
 * status, and pager, which pairs the recaps with uiState through RecapListMerger. The screen
 * writes the selection, query and selection-mode flows, which start as nothing selected, an empty
 * query and selection mode off.
 */
package ai.transcription.recorder.voice.summarize.collection

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppLog
import unnamed.AppStatus
import unnamed.BaseViewModel
import unnamed.CombinedFlow
import unnamed.PreferencesStore
import unnamed.FlowOps
import unnamed.HistoryStateBuilder
import unnamed.PairedFlow
import unnamed.RecapDao
import unnamed.RecapListMerger
import unnamed.StateFlows

@SuppressLint("StaticFieldLeak")
class CollectionViewModel(
    dataStoreManager: PreferencesStore, recapDao: RecapDao, context: Context
) : BaseViewModel() {

    val appDataStore: PreferencesStore = dataStoreManager

    // State flows
    val isFirstLoad: MutableStateFlow<Any?> = StateFlows.mutableOf(true)

    val selectedRecap: MutableStateFlow<Any?>
    val searchQuery: MutableStateFlow<Any?>
    val isSelectionMode: MutableStateFlow<Any?>

    /**
     * Combined UI state built from the stored settings, the selected recap, the search query and the recap list.
     */
    val uiState: CombinedFlow

    /**
     * The recap list paired with the combined UI state.
     */
    val pager: PairedFlow

    init {
        // The same recap flow is reused below by both uiState and pager instead of being observed
        // twice from the DAO.
        val recaps = recapDao.observeAll()
        selectedRecap = StateFlows.mutableOf(null)
        searchQuery = StateFlows.mutableOf("")
        isSelectionMode = StateFlows.mutableOf(false)
        // App status is a fifth source beside the documented four; HistoryStateBuilder receives
        // this view model to build each state.
        uiState = FlowOps.combine5(
            dataStoreManager.preferences, selectedRecap, searchQuery, recaps, AppStatus.flow, HistoryStateBuilder(this, null)
        )
        pager = PairedFlow(recaps, uiState, RecapListMerger(0, null))
    }

    /**
     * Only logs, tagging the entry with the instance hash code so separate instances can be told
     * apart.
     */
    override fun onCleared() {
        val tree = AppLog.tree
        tree.tag("====")
        tree.log("HistoryViewModel ON CLEAR: ${hashCode()}")
    }
}
