/*
 * Builds the settings screen and handles its night-mode choice. onViewCreated wires a click
 * listener to each of the five general-action rows and binds the more-actions list to a lazily
 * built adapter. It then observes the view model's moreActions flow and theme, so the screen
 * redraws as they change, and asks for the notification permission on newer releases. applyMode
 * writes the chosen mode to the view model's preferences, applies it app-wide and then confirms it
 * to the user.
 */
package ai.transcription.recorder.voice.summarize.settings

import android.os.Build
import android.os.Bundle
import android.view.View

import unnamed.PreferencesStore
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import unnamed.FragmentSettingsBinding
import unnamed.InjectableFragment
import androidx.core.app.NotificationManagerCompat
import unnamed.LifecycleExt
import unnamed.MoreActionAdapter
import androidx.fragment.app.viewModels
import unnamed.RecapDao
import unnamed.ActionDispatcher
import unnamed.viewBinding
import unnamed.AppLogger
import androidx.appcompat.app.AppCompatDelegate
import unnamed.SettingsAdapterFactory
import unnamed.SettingsStateCollector
import unnamed.GeneralActionClickListener

class SettingsFragment : InjectableFragment(10) {
    lateinit var preferences: PreferencesStore
    lateinit var recapDao: RecapDao

    val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Scoped to this fragment, not the activity; it supplies moreActions, theme and the
     * preferences store that applyMode writes to.
     */
    val viewModel: SettingsViewModel by viewModels()

    private val logTag = "SettingsFragment"

    /**
     * Created on first access, which happens when onViewCreated attaches it to moreActionRv.
     */
    private val adapter = lazy(SettingsAdapterFactory(this, 0))

    override fun getFragmentName(): String = logTag

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val logger = AppLogger
        logger.tag("^^")
        logger.d("onViewCreated: SettingsFragment")
        super.onViewCreated(view, bundle)

        // Each row gets its own GeneralActionClickListener, told apart only by the integer passed
        // with it.
        binding.generalActionAbout.setOnClickListener(GeneralActionClickListener(this, 3))
        binding.generalActionDarkMode.setOnClickListener(GeneralActionClickListener(this, 4))
        binding.generalActionLanguage.setOnClickListener(GeneralActionClickListener(this, 0))
        binding.generalActionTheme.setOnClickListener(GeneralActionClickListener(this, 1))
        binding.generalActionUnit.setOnClickListener(GeneralActionClickListener(this, 2))

        // Turn the actions flow into LiveData that runs on the main dispatcher.
        val actions = viewModel.moreActions
        // The more-actions list and the theme (below) are observed through separate
        // SettingsStateCollector instances, index 1 here and 0 for the theme.
        actions.asLiveData().observe(u(), Observer(SettingsStateCollector(this, 1)))

        binding.moreActionRv.setAdapter(adapter.value)

        LifecycleExt.observe(this, viewModel.theme, SettingsStateCollector(this, 0))

        // Runs only when notifications are currently disabled and the release is newer than S_V2,
        // where POST_NOTIFICATIONS is a runtime permission; on API 32 or lower nothing is
        // requested.
        if (!NotificationManagerCompat.from(
                W()
            ).areNotificationsEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
        ) {
            U(1, arrayOf("android.permission.POST_NOTIFICATIONS"))
        }
    }

    /**
     * Saves the chosen night mode, applies it and tells the user which mode is active.
     * @param mode Int
     */
    fun applyMode(mode: Int) {
        // The mode is stored before it is applied, so the saved value matches what AppCompat is
        // told.
        val store = viewModel.preferences
        store.setInt(store.themeModeKey, mode)

        AppCompatDelegate.setDefaultNightMode(mode)

        // Only modes 1 and 2 get their own message; any other value, such as -1 or 3, falls
        // through to the default string.
        val stringID: Int = when (mode) {
            1 -> 2132017489
            2 -> 2132017283
            else -> 2132017204
        }

        ActionDispatcher.showFragmentMessage(this, stringID, null, 26)
    }
}
