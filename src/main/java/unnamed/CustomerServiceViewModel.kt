/*
 * Keeps a support form's title, description and chosen topic as observable states and merges them
 * with a request state into one UI model. Sending reads those states, builds a mail subject and
 * runs the mail on the IO dispatcher. It sets isSending for the length of that job, so the
 * combined loading flag stays true until the result arrives. Topic choice is gated separately:
 * selectedItemState is true only for a paid or premium RecapUser who has picked a topic.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
class CustomerServiceViewModel(
    private val appContext: Context
) : BaseViewModel() {

    enum class CustomerServiceState {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR,
    }



    private val lazyValue = LazyValues.of(ValueFactory(16))


    // UI State
    private val uiState = LauncherAppsProvider.stateOf(CustomerServiceState.IDLE)
    private val isLoading = LauncherAppsProvider.stateOf(false)
    private val isSending = LauncherAppsProvider.stateOf(false)
    /**
     * True while either flag is set, so a send in progress counts as loading.
     */
    private val isLoadingState = Combiner(
        isLoading,
        isSending
    ) {
        isLoaded,  isSent,
            ->
        isLoaded || isSent
    }

    // Editable Data
    val description = LauncherAppsProvider.stateOf("")

    val title = LauncherAppsProvider.stateOf("")

   val selectedItem = LauncherAppsProvider.stateOf<RecordingType?>(null
    )
    val selectedItemState = Combiner(SupabaseUserManager.userState,
        selectedItem
    ){ userState,selectedItem ->
        if (userState is RecapUser){
            (userState.isPaidUser || userState.isPremiumUser) && selectedItem != null
        }
        else
            false
    }

    /**
     * The mapper gets values in the order of flows, so each cast depends on that array's order.
     */
    val uiModel = UiModelCombiner(
        flows = arrayOf(
            description,
            title,
            selectedItem,
            uiState
        ),
        mapper = { description, title, selectedItem, state ->
            CustomerServiceUiModel(
                title = title as String,
                description = description as String,
                selectedItem = selectedItem as RecordingType?,
                uiState = state as CustomerServiceState,
            )
        }
    )

    /** Mails the request to support from [replyTo]; uiState goes LOADING, then SUCCESS or ERROR. */
    fun send(replyTo: String, sender: String) {
        val topic = selectedItem.value
        uiState.value = CustomerServiceState.LOADING
        isSending.value = true
        ownerScope.startJob(DispatcherHolder.io) {
            // A null topic falls back to Support: no topic and title Crash gives [Support] Crash.
            val subject = "[${topic?.label ?: "Support"}] ${title.value}"
            val result = EmailSender(appContext, description.value, sender, subject, replyTo).invoke(this)
            isSending.value = false
            // Any result other than SUCCESS ends in ERROR.
            uiState.value = if (result == TemplateResult.SUCCESS) CustomerServiceState.SUCCESS else CustomerServiceState.ERROR
        }
    }

    override fun onCleared() {
        AppLog.debug("@@=========")
        AppLog.info("ONCLEARED CustomerServiceViewModel (${hashCode()})")
    }

}
