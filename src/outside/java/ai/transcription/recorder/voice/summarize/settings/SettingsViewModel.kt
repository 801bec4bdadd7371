package ai.transcription.recorder.voice.summarize.settings

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import unnamed.PreferencesStore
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

    /**
     * Declared above settingsState, so the task is launched before that property is assigned.
     */
    init {
        viewModelScope.launch(block = SettingsInitTask(this, null))
    }

    /**
     * Each change in any of the seven sources rebuilds the SettingsScene from the current values.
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
}
