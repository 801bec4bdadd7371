package ai.transcription.recorder.voice.summarize.permissions

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.combine

import unnamed.AppPermissionType
import unnamed.PreferencesStore

@SuppressLint("StaticFieldLeak")
class PermissionsViewModel(
    val dm: PreferencesStore,
    context: Context
) : ViewModel() {

    /**
     * Emits both states as one list, audio first and notification second, each time either one
     * changes.
     */
    val permissionStates = combine(
        dm.hasMicPermissionsFlow,
        dm.hasNotificationsPermissionsFlow
    ) { states ->
        states.toList()
    }

    /**
     * Only AUDIO and NOTIFICATION are saved. Any other type returns without writing anything.
     */
    fun setPermission(type: AppPermissionType, value: Boolean) {
        when (type) {
            AppPermissionType.AUDIO -> dm.setBoolean(
                dm.hasMicPermissionsKey,
                value
            )

            AppPermissionType.NOTIFICATION -> dm.setBoolean(
                dm.hasNotificationsPermissionsKey,
                value
            )

            else -> return
        }
    }
}
