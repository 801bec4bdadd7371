/*
 * Wraps the settings fragment in a SettingsCleanupTask and runs it through
 * CoreHelpers.runInContext.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsFragment

suspend fun launchSettingsCleanup(fragment: SettingsFragment) {
    CoreHelpers.runInContext(block = SettingsCleanupTask(fragment, null))
}
