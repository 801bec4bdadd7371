/*
 * Wires the settings screen's taps and state: an adapter factory whose listeners store switch
 * values and handle list rows, a click listener for the general rows, and a collector that applies
 * night mode or fills the list. All three act through the fragment: its view model's preferences,
 * its navigation controller, its applyMode and its list view. Navigation and opening system
 * screens are wrapped, so a failure is logged instead of thrown.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.settings.SettingsFragment
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

/** The settings list below the general actions (rows with switches). */
typealias MoreActionAdapter = SettingItemAdapter

/**
 * findNavController throws when the fragment is not in a navigation host, and navigate throws for
 * a destination the graph lacks; both are caught and logged.
 */
private fun SettingsFragment.navigate(destination: Int) {
    runCatching { NavHostFragment.findNavController(this).navigate(destination) }
        .onFailure { AppLogger.e(it, "settings navigation failed") }
}

/**
 * Tries the given action for this app's package first; if no activity takes it, falls back to the
 * app details screen, and only logs if that fails too.
 */
private fun SettingsFragment.openSystemSettings(action: String) {
    runCatching {
        startActivity(Intent(action).setData(Uri.fromParts("package", requireContext().packageName, null)))
    }.onFailure {
        runCatching {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", requireContext().packageName, null)))
        }.onFailure { e -> AppLogger.e(e, "could not open settings") }
    }
}

/** Storage retention choices, in months (0 keeps everything). */
private val STORAGE_MONTHS = listOf(0, 1, 3, 6, 12)

/** Builds the settings screen's list adapter (kind 0): row taps and switch changes. */
class SettingsAdapterFactory(private val fragment: SettingsFragment, private val kind: Int) : () -> MoreActionAdapter {
    // Each call builds a new adapter; both listeners read fragment.viewModel.preferences when an
    // event comes, not when the adapter is built.
    override fun invoke(): MoreActionAdapter = SettingItemAdapter(
        ItemClickListener { item -> onRow(item) },
        SwitchChangeListener { type, checked ->
            val store = fragment.viewModel.preferences
            // Only these two switch types are stored; any other type is just logged, so a new
            // switch needs its own branch here.
            when (type) {
                SettingType.CONFIRM_RECORDING_ACTIONS -> store.setBoolean(store.confirmRecordingActionsKey, checked)
                SettingType.KEEP_SCREEN_ON_RECORDING -> store.setBoolean(store.keepScreenOnRecordingKey, checked)
                else -> AppLogger.debug("switch $type -> $checked")
            }
        },
    )

    private fun onRow(item: SettingItem) {
        val store = fragment.viewModel.preferences
        when (item.type) {
            SettingType.STORAGE_MONTHS -> {
                // Missing or non-numeric row text counts as 0.
                val current = item.text?.toIntOrNull() ?: 0
                // Moves to the next choice and wraps: 3 is at index 2, so 6 is stored, and 12
                // wraps to 0. A value not in the list gives indexOf -1, so the cycle restarts at
                // 0.
                val next = STORAGE_MONTHS[(STORAGE_MONTHS.indexOf(current) + 1) % STORAGE_MONTHS.size]
                store.setInt(store.storageMonthsKey, next)
            }
            SettingType.PERMISSIONS -> fragment.navigate(ai.transcription.recorder.voice.summarize.R.id.permissionsFragment)
            SettingType.VERSION -> fragment.navigate(ai.transcription.recorder.voice.summarize.R.id.versionInfoFragment)
            // The dialog asks first; only OK starts the cleanup, in the view's lifecycle scope, so
            // the work is cancelled if the view is destroyed.
            SettingType.DELETE_ALL -> DialogBuilder(fragment.requireContext()).run {
                setTitle(ai.transcription.recorder.voice.summarize.R.string.delete_all_title)
                setPositiveButton(android.R.string.ok) { _, _ ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch { RecapCleanup(fragment)() }
                }
                setNegativeButton(android.R.string.cancel, null)
                // The run block's value is what create() returns, and show is called on that.
                create()
            }.show()
            SettingType.PRIVACY -> fragment.openSystemSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            else -> AppLogger.debug("settings row ${item.type}")
        }
    }
}

/**
 * The general rows: 0 language (the system's per-app language screen), 1 theme (cycles light,
 * dark, system), 2 unit (the app's system settings), 3 about (version info), 4 dark mode on/off.
 */
class GeneralActionClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 to 3 toggles dark mode: yes becomes no, and every other mode,
        // follow-system included, becomes yes.
        when (kind) {
            // ACTION_APP_LOCALE_SETTINGS exists from API 33, so older systems get the app details
            // screen instead.
            0 -> fragment.openSystemSettings(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Settings.ACTION_APP_LOCALE_SETTINGS
                else Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            // Cycles no, then yes, then follow system, then no again; any other current mode, such
            // as unspecified, goes to no.
            1 -> fragment.applyMode(
                when (AppCompatDelegate.getDefaultNightMode()) {
                    AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_YES
                    AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
            )
            2 -> fragment.openSystemSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            3 -> fragment.navigate(ai.transcription.recorder.voice.summarize.R.id.versionInfoFragment)
            else -> fragment.applyMode(
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO
                else AppCompatDelegate.MODE_NIGHT_YES
            )
        }
    }
}

/** Settings collectors: 0 applies the stored night mode, 1 shows the list rows. */
class SettingsStateCollector(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any non-zero kind submits the value as the list; if the RecyclerView has no
        // SettingItemAdapter yet, the value is dropped.
        when (kind) {
            0 -> {
                // A null mode, or the mode already in effect, changes nothing, since setting a new
                // night mode recreates the started activities.
                val mode = value as Int?
                if (mode != null && mode != AppCompatDelegate.getDefaultNightMode()) AppCompatDelegate.setDefaultNightMode(mode)
            }
            else -> (fragment.binding.moreActionRv.adapter as? SettingItemAdapter)?.submitList(value as List<Any>?)
        }
    }
}
