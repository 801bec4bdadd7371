/*
 * Gathers billing, loading, user and readiness flows into list states for a credits screen, starts
 * a product details query when created, and logs then clears each non-OK billing error.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("BinaryOperationInTimber, StaticFieldLeak")
class BillingViewModel(
    val context: Context,
    dataStoreManager: PreferencesStore,
    @JvmField val appBilling: BillingConnector
) : ViewModel() {
    val loadingState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val readyState: MutableStateFlow<Boolean?> = MutableStateFlow(true)
    /**
     * combine waits until all six flows have emitted once, then emits on any change; entries keep
     * argument order, so readers index them: error, purchase, loading, user, connector ready,
     * local ready.
     */
    val combinedState: Flow<List<Any?>> = combine(
        appBilling.errorState,
        appBilling.purchaseState,
        loadingState,
        SupabaseUserManager.userState,
        appBilling.readyState,
        readyState
    ) { states -> states.toList() }

    /** The offer picked on the credits screen (a [CreditOffer]), null before a pick. */
    @JvmField val selectedPackage: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** Whether the speaker detection add-on is ticked. */
    @JvmField val featureFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The credits screen state: [combinedState]'s values, then the selected offer and the loaded packages. */
    val batchFlow: Flow<List<Any?>> = combine(combinedState, selectedPackage, appBilling.packagesState) { states, selected, packages ->
        states + listOf(selected, packages)
    }

    init {
        // Launched in the connector's scope rather than viewModelScope, so clearing this model
        // does not cancel the query.
        appBilling.scope.launch {
            appBilling.productDetailsQuery(false)
        }
        appBilling.errorState.onEach { responseCode ->
            if (responseCode?.isOk() == false) {
                Timber.e(context.getString(R.string.error_code_msg, context.getString(responseCode.title)))
                // Resetting to null stops the error being logged twice and lets an equal later
                // code emit again, since state flows drop equal values.
                appBilling.errorState.value = null
            }
        }.launchIn(viewModelScope)
    }
}
