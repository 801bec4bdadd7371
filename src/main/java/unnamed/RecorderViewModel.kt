/*
 * Holds the language list for the sheet and starts collectUiState as soon as the view model is
 * created. The collection runs in viewModelScope, so it stops when the view model is cleared.
 * supportedLocales runs a SupportedLocalesLoader once over the given resources and returns its
 * list.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the voice-input language sheet: [uiState] holds the languages the speech engine
 * supports (the user's and the device's last); choices are saved in [dataManager].
 */
class RecorderViewModel(
    @JvmField val dataManager: PreferencesStore,
    @JvmField val tts: ResourceStore,
) : ViewModel() {

    /** The languages offered, once loaded. */
    val uiState = MutableStateFlow<List<Locale>>(emptyList())

    init {
        viewModelScope.launch { collectUiState() }
    }
}

/** The engine's languages, ordered as [SupportedLocalesLoader] orders them. */
suspend fun supportedLocales(resources: ResourceStore): List<Locale> = SupportedLocalesLoader(resources)()
