package ai.transcription.recorder.voice.summarize.customer_service

import android.annotation.SuppressLint
import android.content.Context

import unnamed.AppLog
import unnamed.BaseViewModel
import unnamed.BusyStateTransform
import unnamed.CombinedFlow
import unnamed.CustomerServiceStateTransform
import unnamed.FlowOps
import unnamed.ModuleStore
import unnamed.MutableValueFlow
import unnamed.PairedFlow
import unnamed.SendStatus
import unnamed.StateFlows
import unnamed.StoreModules

@SuppressLint("StaticFieldLeak")
class CustomerServiceViewModel(
    val context: Context
) : BaseViewModel() {
    val chatStore: ModuleStore = ModuleStore(StoreModules.customerService)
    /**
     * Starts IDLE and feeds uiState through the combine below.
     */
    val status: MutableValueFlow = StateFlows.mutableOf(SendStatus.IDLE)

    val isOnline: MutableValueFlow = StateFlows.mutableOf(false)

    val isSending: MutableValueFlow = StateFlows.mutableOf(false)

    /**
     * isOnline and isSending are declared above because initializers run top to bottom. This
     * recomputes when either flag changes.
     */
    val combinedState: PairedFlow = PairedFlow(isOnline, isSending, BusyStateTransform(null))

    val draftText: MutableValueFlow = StateFlows.mutableOf("")
    val subject: MutableValueFlow = StateFlows.mutableOf("")
    val selectedItem: MutableValueFlow = StateFlows.mutableOf(null)

    /**
     * Depends on selectedItem alone.
     */
    val selectedState: CombinedFlow = CombinedFlow(1, selectedItem, this)

    /**
     * Changes on any edit to the draft, subject, selection or send status.
     */
    val uiState: CombinedFlow = FlowOps.combine4(
        draftText, subject, selectedItem, status, CustomerServiceStateTransform(null)
    )

    /**
     * Only logs the instance hash.
     */
    override fun onCleared() {
        val tree = AppLog.tree
        tree.tag("@@=========")
        tree.log("ONCLEARED CustomerServiceViewModel (${hashCode()})")
    }
}
