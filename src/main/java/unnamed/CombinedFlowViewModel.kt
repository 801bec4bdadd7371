/*
 * Merges four preference flows and the user state into one five-element boolean array, rebuilt
 * whenever any source emits.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.combine

@SuppressLint("StaticFieldLeak")
private class CombinedFlowViewModel(dm: PreferencesStore, dao: RecapDao, private val appContext: Context) : ViewModel() {
    private val dataManager = dm
    private val primaryFlow = dataManager.pushNotificationsFlow
    private val secondaryFlow = dataManager.userThemePrefFlow
    /**
     * The order differs from the argument order: theme goes last, and the user slot is true when
     * signed in. Example: theme true, auto-send false, screen-on true, confirm false, no user
     * gives [false, true, false, false, true].
     */
    private val combinedFlow = combine(
        secondaryFlow,
        dataManager.enableAutoSendVoiceInputForChatFlow,
        dataManager.keepScreenOnRecordingFlow,
        dataManager.confirmRecordingActionsFlow,
        SupabaseUserManager.userState
    ) { value, option, screenOn, confirmActions, userState ->
        booleanArrayOf(option, screenOn, confirmActions, userState != null, value)
    }
}
