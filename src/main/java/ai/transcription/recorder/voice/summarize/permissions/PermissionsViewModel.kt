/*
 * Copies the microphone and notification grants into the PreferencesStore and turns the stored
 * flags, with the first-time flags, into two rows for a permissions screen.
 * refreshPermissionStates reads the real system grants and writes them through setPermission. The
 * stored values then come back out through permissionStates and uiState, so the rows change only
 * after something writes to the store.
 */
package ai.transcription.recorder.voice.summarize.permissions

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.combine

import unnamed.AppPermissionType
import unnamed.PreferencesStore
import unnamed.PermissionRow
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

@SuppressLint("StaticFieldLeak")
class PermissionsViewModel(
    val dm: PreferencesStore,
    context: Context
) : ViewModel() {

    /**
     * combine passes its lambda an array in argument order, so index 0 is the mic flag and index 1
     * the notification flag; uiState depends on that order.
     */
    val permissionStates = combine(
        dm.hasMicPermissionsFlow,
        dm.hasNotificationsPermissionsFlow
    ) { states ->
        states.toList()
    }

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

    fun setTypeEnabled(type: AppPermissionType, granted: Boolean) = setPermission(type, granted)

    val uiState = combine(
        permissionStates,
        dm.isFirstTimeAudioPermission,
        dm.isFirstTimeNotificationPermission,
    ) { states, firstAudio, firstNotification ->
        listOf(
            PermissionRow(AppPermissionType.AUDIO, states.getOrNull(0) == true, firstAudio != false),
            PermissionRow(AppPermissionType.NOTIFICATION, states.getOrNull(1) == true, firstNotification != false),
        )
    }

    fun refreshPermissionStates(context: Context) {
        val mic = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        setPermission(AppPermissionType.AUDIO, mic)
        setPermission(AppPermissionType.NOTIFICATION, NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
}
