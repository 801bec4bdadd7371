/*
 * Reads the current preferences once from the data store and passes a mutable copy, with true, to
 * updateSessionConfigs.
 */
package unnamed

import com.google.firebase.sessions.settings.SettingsCache

import kotlinx.coroutines.flow.first

suspend fun SettingsCache.refreshSettings() {
    val preferences = dataStore.data.first()
    updateSessionConfigs(UR0(preferences.asMap().toMutableMap(), true))
}
