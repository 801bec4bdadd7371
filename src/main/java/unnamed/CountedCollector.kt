/*
 * Maps each Preferences snapshot from the store to a single setting chosen by kind and forwards it
 * downstream, one value per snapshot. The kind numbers 0 to 15 each name one key. Number 16, and
 * any other number, falls through to the Google voice language key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * The per-key step of [CountedFlow]: hands on the value that [kind] selects from each Preferences
 * snapshot, or the key's default when nothing is stored under it yet.
 */
class CountedCollector(
    private val downstream: FlowCollector<Any?>,
    private val store: PreferencesStore,
    private val kind: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(select(value))
    }

    private fun select(preferences: Preferences): Any = with(store) {
        when (kind) {
            // Each missing key yields a fixed default instead of null. For example, on a fresh
            // install kind 11 emits 96000 and kind 7 emits true.
            0 -> preferences[storageMonthsKey] ?: 0
            1 -> preferences[textToSpeechLanguageKey] ?: ""
            2 -> preferences[recordingDetailsFavoritesKey] ?: ""
            3 -> preferences[sortPreferenceKey] ?: "BY_NEWEST"
            4 -> preferences[userThemePrefKey] ?: false
            5 -> preferences[cloudAppWarningKey] ?: false
            6 -> preferences[enableAutoSendVoiceInputForChatKey] ?: false
            7 -> preferences[pushNotificationsKey] ?: true
            8 -> preferences[voiceInputFavoritesKey] ?: ""
            9 -> preferences[onboardingKey] ?: false
            10 -> preferences[addedDemoContentKey] ?: false
            11 -> preferences[recordingQualityKey] ?: 96000
            12 -> preferences[newVersionPromoShownKey] ?: false
            13 -> preferences[shownTranscribeIntroKey] ?: false
            14 -> preferences[keepScreenOnRecordingKey] ?: false
            15 -> preferences[confirmRecordingActionsKey] ?: true
            else -> preferences[googleVoiceLanguageKey] ?: ""
        }
    }
}
