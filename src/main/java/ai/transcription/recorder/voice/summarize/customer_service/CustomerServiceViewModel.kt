/*
 * Keeps customer service form state in three derived flows. Draft text, subject, selected item and
 * send status combine into uiState. The online and sending flags pair into combinedState through
 * BusyStateTransform, and selectedState follows the selected item alone. Inputs start idle: empty
 * text and subject, nothing selected, offline and not sending. onCleared only logs the instance
 * hash.
 */
package ai.transcription.recorder.voice.summarize.customer_service

import android.annotation.SuppressLint
import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppLog
import unnamed.BaseViewModel
import unnamed.BusyStateTransform
import unnamed.CombinedFlow
import unnamed.CustomerServiceStateTransform
import unnamed.FlowOps
import unnamed.ModuleStore
import unnamed.PairedFlow
import unnamed.SendStatus
import unnamed.StateFlows
import unnamed.StoreModules

@SuppressLint("StaticFieldLeak")
class CustomerServiceViewModel(
    val context: Context
) : BaseViewModel() {
    val chatStore: ModuleStore = ModuleStore(StoreModules.customerService)
    val status: MutableStateFlow<Any?> = StateFlows.mutableOf(SendStatus.IDLE)

    val isOnline: MutableStateFlow<Any?> = StateFlows.mutableOf(false)

    val isSending: MutableStateFlow<Any?> = StateFlows.mutableOf(false)

    /**
     * Must stay below isOnline and isSending, because Kotlin runs property initializers in order
     * and moving it up would pass them before they are set.
     */
    val combinedState: PairedFlow = PairedFlow(isOnline, isSending, BusyStateTransform(null))

    val draftText: MutableStateFlow<Any?> = StateFlows.mutableOf("")
    val subject: MutableStateFlow<Any?> = StateFlows.mutableOf("")
    val selectedItem: MutableStateFlow<Any?> = StateFlows.mutableOf(null)

    val selectedState: CombinedFlow = CombinedFlow(1, selectedItem, this)

    /**
     * Depends on the four flows above in the same way; keep it declared after all of them.
     */
    val uiState: CombinedFlow = FlowOps.combine4(
        draftText, subject, selectedItem, status, CustomerServiceStateTransform(null)
    )

    override fun onCleared() {
        val tree = AppLog.tree
        tree.tag("@@=========")
        tree.log("ONCLEARED CustomerServiceViewModel (${hashCode()})")
    }
}
