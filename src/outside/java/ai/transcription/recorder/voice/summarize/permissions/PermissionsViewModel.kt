package ai.transcription.recorder.voice.summarize.permissions

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.combine

import unnamed.AppPermissionType
import unnamed.DataManager

@SuppressLint("StaticFieldLeak")
class PermissionsViewModel(
    val dm: DataManager,
    context: Context
) : ViewModel() {

    /**
     * Emits both states as one list, audio first and notification second, each time either one
     * changes.
     */
    val permissionStates = combine(
        dm.audioPermissionState,
        dm.notificationPermissionState
    ) { states ->
        states.toList()
    }

    /**
     * Only AUDIO and NOTIFICATION are saved. Any other type returns without writing anything.
     */
    fun setPermission(type: AppPermissionType, value: Boolean) {
        when (type) {
            AppPermissionType.AUDIO -> dm.saveBoolean(
                dm.audioPermissionKey,
                value
            )

            AppPermissionType.NOTIFICATION -> dm.saveBoolean(
                dm.notificationPermissionKey,
                value
            )

            else -> return
        }
    }
}
