/*
 * Exposes two preference flows as one combined record-type state, and writes a record type's
 * enabled flag to the preference store.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel

@SuppressLint("StaticFieldLeak")
class RecordTypeController (
    val dm: PreferencesStore,
    context: Context,
) : ViewModel() {

    val recordTypeStates: CombinedFlow = CombinedFlow(
        arrayOf(
            dm.shownTranscribeIntroFlow,
            dm.newVersionPromoShownFlow,
        ),
        4
    )

    fun setTypeEnabled(type: RecordType, enabled: Boolean) {
        // Any type other than NOTIFICATIONS and PHONE_CALLS writes nothing.
        when (type) {
            RecordType.NOTIFICATIONS -> dm.setBoolean(dm.hasNotificationsPermissionsKey, enabled)
            RecordType.PHONE_CALLS -> dm.setBoolean(dm.hasMicPermissionsKey, enabled)
            else -> { }
        }
    }
}
