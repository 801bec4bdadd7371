/*
 * Turns the combined values of the settings flows into typed fields, and applies the stored theme
 * when the settings view model starts. SettingsScene reads the array by position, so the order of
 * the sources must match the field order; a missing or wrongly typed entry gets a default instead
 * of failing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsViewModel
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * What the settings screen shows, built from the seven sources of `settingsState` in order:
 * downloaded translation languages, theme, language, display option, push notifications and the
 * two first-time permission flags.
 */
class SettingsScene(values: Array<*>, context: Context) {
    @Suppress("UNCHECKED_CAST")
    val translationLanguages: List<GoogleLanguage> = values.getOrNull(0) as? List<GoogleLanguage> ?: emptyList()
    val theme: Int = values.getOrNull(1) as? Int ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    val language: String = values.getOrNull(2) as? String ?: ""
    val displayOption: Int = values.getOrNull(3) as? Int ?: 0
    val pushNotifications: Boolean = values.getOrNull(4) as? Boolean ?: false
    /**
     * Missing flags default to true, so an absent value treats the permission as not yet asked.
     */
    val isFirstTimeAudioPermission: Boolean = values.getOrNull(5) as? Boolean ?: true
    val isFirstTimeNotificationPermission: Boolean = values.getOrNull(6) as? Boolean ?: true

    /** Whether the system lets the app post notifications now. */
    val notificationsEnabled: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** Applies the stored theme when the settings view model starts. */
class SettingsInitTask(
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the flow gives a value; a null theme leaves the current mode as
        // it is.
        val theme = viewModel.dm.selectedTheme.first()
        if (theme != null) AppCompatDelegate.setDefaultNightMode(theme)
    }
}
