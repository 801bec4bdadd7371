/*
 * Builds the credits screen state by combining six sources into uiState: billing events,
 * subscriptions, the selected plan, the plus plan limits, the form subscription flag and the
 * loading flag. Construction also starts billing through BillingStartTask and attaches
 * CreditsEventHandler to the billing events in the view model's scope. Loading starts true and no
 * plan is selected.
 */
package ai.transcription.recorder.voice.summarize.credits

import android.annotation.SuppressLint
import android.content.Context

import unnamed.AppBilling
import unnamed.BaseFlow
import unnamed.BaseViewModel
import unnamed.BillingStartTask
import unnamed.CombinedFlow
import unnamed.CreditsEventHandler
import unnamed.PreferencesStore
import unnamed.FlowOps
import unnamed.Launchers
import unnamed.MutableValueFlow
import unnamed.PlanLimits
import unnamed.StateFlows
import unnamed.ViewModelScopes

@SuppressLint("BinaryOperationInTimber, StaticFieldLeak")
class CreditsViewModel(
    val context: Context, dataStoreManager: PreferencesStore,
    val appBilling: AppBilling
) : BaseViewModel() {
    val selectedPlan: MutableValueFlow = StateFlows.mutableOf(
        null
    )
    val isLoading: MutableValueFlow = StateFlows.mutableOf(true)

    val uiState: CombinedFlow

    init {
        val events: MutableValueFlow = appBilling.events
        // Events appear both in these sources and in the handler below, so each event reaches
        // uiState and CreditsEventHandler separately.
        val sources = arrayOf<BaseFlow>(
            events,
            appBilling.subs,
            selectedPlan,
            PlanLimits.plusFlow,
            appBilling.isGoogleFormSubSuccess,
            isLoading
        )
        uiState = CombinedFlow(0, sources, this)

        // Billing work runs in the billing's own scope
        Launchers.launch(appBilling.scope, null, null, BillingStartTask(appBilling, false, null), 3)
        // The event handler is collected in the view model's scope, apart from the billing start
        // task running in appBilling.scope.
        FlowOps.launchIn(FlowOps.onEach(CreditsEventHandler(this, null), events), ViewModelScopes.scopeOf(this))
    }

}
