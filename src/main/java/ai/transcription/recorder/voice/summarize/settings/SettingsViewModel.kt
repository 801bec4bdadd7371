/*
 * Gathers the theme, language, display, notification and permission preferences and the
 * translation cache into one SettingsScene flow. It also builds a fixed list of extra setting rows
 * from the confirm-actions and storage-months preferences. An init task is launched on
 * viewModelScope when the view model is created, while the combined flows stay cold until
 * something collects them.
 */
package ai.transcription.recorder.voice.summarize.settings

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import ai.transcription.recorder.voice.summarize.R
import unnamed.PreferencesStore
import unnamed.SettingItem
import unnamed.SettingType
import unnamed.RecapDao
import unnamed.SettingsInitTask
import unnamed.SettingsScene
import unnamed.TranslationRepository

@SuppressLint("StaticFieldLeak")
class SettingsViewModel(
    val dm: PreferencesStore,
    dao: RecapDao,
    val translationRepository: TranslationRepository,
    val context: Context,
) : ViewModel() {

    val fontSizeFlow = dm.selectedFontSize
    val languageFlow = dm.selectedLanguage

    init {
        viewModelScope.launch(block = SettingsInitTask(this, null))
    }

    /**
     * The seven flows reach the lambda as one array in argument order, and nothing is emitted
     * until each of them has produced a value.
     */
    val settingsState = combine(
        translationRepository.translationCache,
        dm.selectedTheme,
        languageFlow,
        dm.displayOption,
        dm.pushNotificationsFlow,
        dm.isFirstTimeAudioPermission,
        dm.isFirstTimeNotificationPermission,
    ) { values ->
        SettingsScene(values, context)
    }

    val preferences: PreferencesStore get() = dm

    val theme = dm.selectedTheme

    /**
     * A null confirm flag shows the toggle off, and null months shows "0"; with months set to 6
     * the row text is "6". The whole list is rebuilt on every emission from either preference.
     */
    val moreActions = combine(dm.confirmRecordingActionsFlow, dm.storageMonthsFlow) { confirm, months ->
        listOf(
            SettingItem(R.drawable.ic_confirm, R.string.recording_confirm_actions, SettingType.CONFIRM_RECORDING_ACTIONS, toggleState = confirm == true),
            SettingItem(R.drawable.ic_calendar, R.string.auto_delete_title, SettingType.STORAGE_MONTHS, R.string.auto_delete_description, storageMonthsText = (months ?: 0).toString()),
            SettingItem(R.drawable.ic_check_circle, R.string.permissions_title, SettingType.PERMISSIONS, R.string.permissions_description),
            SettingItem(R.drawable.ic_info, R.string.privacy_policy, SettingType.PRIVACY),
            SettingItem(R.drawable.ic_info, R.string.app_name, SettingType.VERSION, R.string.version_setting_description, versionText = "5.8.0"),
            SettingItem(R.drawable.ic_delete, R.string.delete_all_title, SettingType.DELETE_ALL),
        )
    }
}
