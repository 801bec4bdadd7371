/*
 * Drives the recording-details sheet. The view model turns stored preferences and the search text
 * into a sorted list of language rows, and it keeps the speaker count. The small function classes
 * below wire the sheet's views to it. Typed text goes through DetailsTextHandler into messageText,
 * which is combined with the favourites and the selected language to recompute itemsState.
 * DetailsStateCollector pushes those rows into the adapter and reports slider moves to
 * setSpeakerCount. Every listener added through ViewObservers is detached when its owner's
 * lifecycle is destroyed. The keyboard is hidden on done or search, on a list drag and on focus
 * loss.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The recording-details sheet: the language list (favourites and the chosen language first,
 * filtered by the search input) and the speaker count.
 */
class RecordingDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the Application to be RecapApp; any other Application subclass throws
     * ClassCastException when this view model is created.
     */
    private val preferences: PreferencesStore = (application as RecapApp).dataStoreManager

    /** Text of the search input. */
    val messageText = MutableStateFlow("")

    /** Whether the input holds text (the clear/send button works). */
    val inputState: StateFlow<Boolean> = messageText.map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Speakers in the recording; 0 lets the transcription find out. */
    val speakerCount = MutableStateFlow(0)

    /** Makes [count] the speaker count, kept with the language for the next recordings. */
    fun setSpeakerCount(count: Int) {
        // Updates the flow the slider follows first, then stores the same value under
        // speakerCountKey; no range check is made here, so the slider's bounds are the only limit
        // on the value.
        speakerCount.value = count
        preferences.setInt(preferences.speakerCountKey, count)
    }

    /**
     * Favourites are stored as one comma-joined string of language tags; null becomes the empty
     * set and empty pieces are dropped, so "de-DE,,fr" gives {de-DE, fr}.
     */
    private val favorites: Flow<Set<String>> = preferences.recordingDetailsFavoritesFlow.map { stored ->
        stored.orEmpty().split(',').filter { it.isNotBlank() }.toSet()
    }

    /** The language rows to show. */
    val itemsState: StateFlow<List<RecordingDetail>> = combine(
        favorites, preferences.selectedTranscriptionLanguage, messageText
    ) { favoriteTags, selected, query ->
        languageRows(
            availableLocales().filter { query.isBlank() || it.getDisplayName(it).contains(query, true) || it.displayName.contains(query, true) },
            favoriteTags, selected
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Makes [locale] the transcription language. */
    fun selectLanguage(locale: Locale) {
        // Stores the tag from toLanguageTag, the same form languageRows compares against
        // selectedTag, so a row is marked selected only when the tags match exactly.
        preferences.setString(preferences.selectedTranscriptionLanguageKey, locale.toLanguageTag())
    }

    /** Adds [locale] to or removes it from the favourite languages. */
    suspend fun setFavorite(locale: Locale, favorite: Boolean) {
        // Reads the current set once instead of collecting, so each call is a single read, change
        // and write of the whole string.
        val current = favorites.first()
        // Set arithmetic makes repeats harmless: adding a tag already present, or removing one
        // that is absent, leaves the set unchanged.
        val updated = if (favorite) current + locale.toLanguageTag() else current - locale.toLanguageTag()
        // Written back in the comma-joined form the favorites flow splits again; an empty set
        // stores an empty string, which reads back as no favourites.
        preferences.setString(preferences.recordingDetailsFavoritesKey, updated.joinToString(","))
    }

    /**
     * availableLocales keeps only the first locale for each tag, so two platform locales with the
     * same tag give one row; all matching against favourites and the selection is done on those
     * tags.
     */
    companion object {
        /** One locale per language and country the device knows, without scripts or variants. */
        fun availableLocales(): List<Locale> = Locale.getAvailableLocales()
            .filter { it.language.isNotEmpty() && it.variant.isEmpty() && it.script.isEmpty() }
            .distinctBy { it.toLanguageTag() }

        /** Rows for [locales]: the selected language first, then favourites, the device's language, and by name. */
        fun languageRows(locales: List<Locale>, favoriteTags: Set<String>, selectedTag: String?): List<RecordingDetail> {
            // The default locale is read on each call, so a change of device language shows on the
            // next emission; the match is by language only, so en-GB and en-US both count as the
            // device language for an English device.
            val device = Locale.getDefault()
            // Each comparator is descending on a Boolean, so true sorts before false; e.g. with
            // fr-FR selected, favourites {de-DE} and an English device, the order is fr-FR, then
            // de-DE, then every en row, then the rest by their own display name in lower case.
            return locales
                .map { locale ->
                    RecordingDetail(
                        locale = locale,
                        isFavorite = locale.toLanguageTag() in favoriteTags,
                        isCurrentSelection = locale.toLanguageTag() == selectedTag,
                        isDeviceLanguage = locale.language == device.language,
                    )
                }
                .sortedWith(
                    compareByDescending<RecordingDetail> { it.isCurrentSelection }
                        .thenByDescending { it.isFavorite }
                        .thenByDescending { it.isDeviceLanguage }
                        .thenBy { it.locale.getDisplayName(it.locale).lowercase() }
                )
        }
    }
}

/** Names the tabs of a fragment's pager (kind 8: the transcript screen's three pages). */
class FragmentCallback(private val fragment: androidx.fragment.app.Fragment, private val kind: Int) :
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        // getOrElse sends any position outside 0..2, negative ones included, to the last title
        // instead of throwing.
        tab.text = TAB_TITLES.getOrElse(position) { TAB_TITLES.last() }
    }

    companion object {
        /**
         * The list order must follow the pager's page order, because the position indexes it
         * directly.
         */
        private val TAB_TITLES = listOf("Transcript", "Summary", "Bullet points")
    }
}

/** Makes the language list of [fragment] (kind 0): a tap picks the language, the star a favourite. */
class RecordingDetailsAdapterProvider(private val fragment: RecordingDetailsFragment, private val kind: Int) : () -> Any? {
    /**
     * Each call builds a new adapter. The row click casts its item to RecordingDetail, so the
     * adapter may hold only rows from itemsState, and it returns Unit to fit the callback's Any?
     * result.
     */
    override fun invoke(): Any? = RecordingDetailsAdapter(
        { item -> fragment.viewModel.selectLanguage((item as RecordingDetail).locale); Unit },
        DispatchFunction(fragment, 2),
    )
}

/** Details sheet collectors: kind 0 the language rows, kind 1 the slider's speaker count. */
class DetailsStateCollector(
    private val binding: FragmentRecordingDetailsBinding,
    private val fragment: RecordingDetailsFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Kind 0 is the language list; every other kind is treated as the slider.
        when (kind) {
            0 -> {
                // Nothing happens while the list has no adapter, or when the adapter is of another
                // type.
                @Suppress("UNCHECKED_CAST")
                (binding.recyclerView.adapter as? RecordingDetailsAdapter)?.submitList(value as List<Any>?)
            }
            else -> {
                // The slider reports a Float, and toInt truncates it, so 2.0 becomes 2.
                val count = (value as Number).toInt()
                fragment.viewModel.setSpeakerCount(count)
                // Zero shows a fixed string resource instead of the digit, since 0 means the
                // transcription finds the count itself.
                binding.sliderValueText.text = if (count == 0) fragment.getString(2132017203) else count.toString()
            }
        }
        return Unit
    }
}

/** Details sheet text input (kind 1): keeps the search text in the view model. */
class DetailsTextHandler(private val fragment: RecordingDetailsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A null value becomes the empty string, so messageText never holds null and a cleared
        // field lists every language.
        fragment.viewModel.messageText.value = value?.toString().orEmpty()
        return Unit
    }
}

/**
 * Details sheet events: kind 1 the input's editor action (done hides the keyboard), kind 2 the
 * list's scroll state (dragging takes the focus from the input).
 */
class ViewEventHandler(private val kind: Int, private val target: Any?, private val extra: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                // target must be the sheet binding for kind 1 and a RecyclerView for the other
                // kind; a wrong type throws ClassCastException.
                val binding = target as FragmentRecordingDetailsBinding
                // value is the boxed editor action id; Kotlin's == calls equals, so it matches the
                // Int constants.
                if (value == EditorInfo.IME_ACTION_DONE || value == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(binding.inputEditText)
                    // observeEditorAction treats only a Boolean true as handled, which stops the
                    // default action.
                    return true
                }
                // Other actions return false, so the platform's default handling runs.
                return false
            }
            else -> if (value == RecyclerView.SCROLL_STATE_DRAGGING) {
                val recyclerView = target as RecyclerView
                // Hides the keyboard for whatever view holds focus in the window, not only the
                // input, and clears that focus; when nothing has focus the call does nothing.
                recyclerView.rootView.findFocus()?.let { hideKeyboard(it) }
            }
        }
        return Unit
    }
}

/** Focus of a text field (kind 1): losing it hides the keyboard. */
class InputFieldHandler(private val field: EditText, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(hasFocus: Any?): Any? {
        // Only a Boolean false hides the keyboard; gaining focus, or any non-Boolean value, does
        // nothing.
        if (hasFocus == false) hideKeyboard(field)
        return Unit
    }
}

private fun hideKeyboard(view: View) {
    // Focus is cleared first so the field stops asking for input; the window token ties the hide
    // request to this view's window, and a missing InputMethodManager makes the call a no-op.
    view.clearFocus()
    val imm = view.context.getSystemService(InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** View listeners bound to a lifecycle: each is removed when [owner] is destroyed. */
object ViewObservers {
    /**
     * Adds a lifecycle observer that runs block when the owner reaches onDestroy; each method
     * below uses it to detach its listener, so the views do not call into a destroyed owner.
     */
    private fun LifecycleOwner.onDestroyed(block: () -> Unit) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = block()
        })
    }

    fun observeSliderValue(slider: Slider, owner: LifecycleOwner, action: (Any?) -> Any?) {
        // The listener is kept in a local so the same instance can be removed on destroy; a new
        // lambda there would not match the one that was added.
        val listener = Slider.OnChangeListener { _, value, _ -> action(value) }
        slider.addOnChangeListener(listener)
        owner.onDestroyed { slider.removeOnChangeListener(listener) }
    }

    fun observeRecyclerView(
        recyclerView: RecyclerView,
        owner: LifecycleOwner,
        onStateChanged: (Any?) -> Any?,
        onScrolled: (Any?, Any?, Any?) -> Any?,
    ) = viewHolder(recyclerView, owner, onStateChanged, onScrolled)

    fun observeTextChanges(field: EditText, owner: LifecycleOwner, action: (Any?) -> Any?) =
        field.observeTextChanges(owner, action)

    fun observeEditorAction(field: EditText, owner: LifecycleOwner, action: (Any?) -> Any?) {
        // The action is consumed only when action returns exactly true; Unit, false or null let
        // the default handling run.
        field.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? -> action(actionId) == true }
        // Setting null removes whatever editor listener the field has at destroy time, including
        // one set later by other code.
        owner.onDestroyed { field.setOnEditorActionListener(null) }
    }

    fun observeFocus(field: EditText, owner: LifecycleOwner, action: (Any?) -> Any?) {
        // hasFocus reaches action boxed as Any?, which InputFieldHandler compares against false.
        field.setOnFocusChangeListener { _, hasFocus -> action(hasFocus) }
        owner.onDestroyed { field.onFocusChangeListener = null }
    }
}

/** Adds or removes a favourite language of the details sheet. */
class LoadLanguageCoroutine(
    private val viewModel: RecordingDetailsViewModel,
    private val favorite: Boolean,
    private val locale: Locale,
    private val continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Delegates to setFavorite, so the read and write of the favourites happen inside the
        // coroutine that runs this lambda.
        viewModel.setFavorite(locale, favorite)
    }
}
