/*
 * Lets the user pick the voice input language from a searchable list. The view model combines the
 * stored favourites, the stored chosen language and the search query into sorted rows, held in an
 * eagerly started StateFlow. The fragment writes the query from the search field, feeds the rows
 * to a ListAdapter inside a single ViewPager2 page, and on Apply stores the picked code and pops
 * the back stack. ToggleLanguageCoroutine and LanguageListCoroutine are the suspend blocks that
 * write a favourite and scroll back to the top. The list and snackbar references are valid only
 * while the view exists.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Snackbar types the language list keeps. */
typealias MessageBar = SnackbarController

/** One row of the language list: the language, whether it is a favourite and whether it is chosen. */
data class LanguageRow(val option: LanguageOption, val isFavorite: Boolean, val isSelected: Boolean)

/**
 * Languages for voice input: favourites (stored `||`-joined) and the chosen language first,
 * filtered by the search text.
 */
class LanguageListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application must be RecapApp, or this cast throws when the view model is created.
     */
    val dataManager: PreferencesStore = (application as RecapApp).dataStoreManager

    /**
     * The search field writes this, and every new value recomputes rows.
     */
    val query = MutableStateFlow("")

    /**
     * Parsing "en-US||fr-FR||" gives {en-US, fr-FR}: blank parts are dropped, duplicates collapse,
     * and a null stored value gives an empty set.
     */
    private val favorites: Flow<Set<String>> = dataManager.voiceInputFavoritesFlow.map { stored ->
        stored.orEmpty().split("||").filter { it.isNotBlank() }.toSet()
    }

    /**
     * Rows are rebuilt whenever the favourites, the selected language or the query changes. Each
     * locale is shown by its name in its own language, capitalised with that locale's rules, and
     * the search is a case-insensitive substring match. The sort puts the selected language first,
     * then favourites, then the rest by name: with German selected and French starred, German
     * comes first and French second. Until the first combination, the list is empty.
     */
    val rows: StateFlow<List<LanguageRow>> = combine(favorites, dataManager.googleVoiceLanguageFlow, query) { favs, selected, text ->
        RecordingDetailsViewModel.availableLocales()
            .map { LanguageOption(it.getDisplayName(it).replaceFirstChar { c -> c.titlecase(it) }, it.toLanguageTag()) }
            .filter { text.isBlank() || it.displayName.contains(text, true) }
            .map { LanguageRow(it, it.languageCode in favs, it.languageCode == selected) }
            .sortedWith(compareByDescending<LanguageRow> { it.isSelected }.thenByDescending { it.isFavorite }.thenBy { it.option.displayName })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Adds or removes [code] from the favourites. */
    suspend fun setFavorite(code: String, favorite: Boolean) {
        // This reads the stored set once, waiting for its first value, so two quick toggles can
        // each start from the same set.
        val current = favorites.first()
        // Adding a code that is already a favourite, or removing one that is not, leaves the set
        // unchanged.
        val updated = if (favorite) current + code else current - code
        // An empty set is stored as an empty string, which parses back to an empty set.
        dataManager.setString(dataManager.voiceInputFavoritesKey, updated.joinToString("||"))
    }

    /** Makes [code] the voice input language. */
    fun select(code: String) {
        // The stored selection changes immediately, and once the flow emits, the selected row
        // moves to the top.
        dataManager.setString(dataManager.googleVoiceLanguageKey, code)
    }
}

/** Adds or removes a favourite voice input language. */
class ToggleLanguageCoroutine(
    private val viewModel: LanguageListViewModel,
    private val favorite: Boolean,
    private val code: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This writes the favourite change through the view model.
        viewModel.setFavorite(code, favorite)
    }
}

/** Snackbar events of the language list (kind 2: it was dismissed, so a new one is made next time). */
class LanguageListAction(private val fragment: LanguageListFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Clearing the reference lets the next toggle create a fresh snackbar.
        fragment.snackbar = null
        return Unit
    }
}

/** After a favourite toggle: scrolls the list back to its top, where favourites are. */
class LanguageListCoroutine(private val fragment: LanguageListFragment, private val continuation: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // If the view is already gone, list is null and nothing scrolls.
        fragment.list?.scrollToPosition(0)
    }
}

/** Picks the voice input language: search, favourites (star) and apply. */
class LanguageListFragment : BaseFragment2() {

    @JvmField
    val bindingDelegate = viewBinding(LanguageListBinding::bind)

    @JvmField
    val viewModel: Lazy<LanguageListViewModel> = viewModels()

    /** The one snackbar of this screen, reused across toggles. */
    @JvmField
    var snackbar: MessageBar? = null

    /** The list on the pager's page. */
    var list: RecyclerView? = null

    /**
     * This holds the language code picked but not yet applied, and null means nothing has been
     * picked since the view was created.
     */
    private var chosen: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LanguageListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is read with the KProperty stored in PROPERTIES.
        val binding = bindingDelegate.getValue(this, PROPERTIES[0])
        val vm = viewModel.value
        val adapter = LanguageAdapter(
            onPick = { row -> chosen = row.option.languageCode; binding.btnApply.isEnabled = true },
            onStar = { row -> DispatchFunction(this, DISPATCH_KIND).invoke(row.option, !row.isFavorite) },
        )
        binding.overlay.visibility = View.GONE
        // Apply stays disabled until a row is picked.
        binding.btnApply.isEnabled = false
        // The page reports its RecyclerView so that the scroll-to-top step can reach it.
        binding.viewPager.adapter = PageAdapter(adapter) { list = it }
        // A null text becomes an empty query, which shows every language.
        binding.searchField.observeTextChanges(viewLifecycleOwner) { text -> vm.query.value = text?.toString().orEmpty() }
        collectOnLifecycle(vm.rows) { rows -> adapter.submitList(rows) }
        binding.btnApply.setOnClickListener {
            // With no row picked, Apply only closes the screen.
            chosen?.let { vm.select(it) }
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // These references point into the old view and are cleared before it is destroyed.
        list = null
        snackbar = null
        super.onDestroyView()
    }

    /** One page holding the language list. */
    private class PageAdapter(
        private val adapter: LanguageAdapter,
        private val onList: (RecyclerView) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The pager always has exactly one page, the language list.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val recyclerView = RecyclerView(parent.context).apply {
                // ViewPager2 requires pages to fill it, which is why the list uses MATCH_PARENT in
                // both directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }
            return object : RecyclerView.ViewHolder(recyclerView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recyclerView = holder.itemView as RecyclerView
            // Each bind attaches the same shared adapter and reports the list again.
            recyclerView.adapter = adapter
            onList(recyclerView)
        }
    }

    private class LanguageAdapter(
        private val onPick: (LanguageRow) -> Unit,
        private val onStar: (LanguageRow) -> Unit,
    ) : ListAdapter<LanguageRow, LanguageAdapter.Holder>(object : DiffUtil.ItemCallback<LanguageRow>() {
        /**
         * Rows are matched by language code, and data-class equality makes a changed favourite or
         * selected flag rebind the row.
         */
        override fun areItemsTheSame(oldItem: LanguageRow, newItem: LanguageRow) = oldItem.option.languageCode == newItem.option.languageCode
        override fun areContentsTheSame(oldItem: LanguageRow, newItem: LanguageRow) = oldItem == newItem
    }) {
        class Holder(val row: LinearLayout, val name: TextView, val star: TextView) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            /**
             * This converts 12 dp to pixels; at density 2.0 it is 24 px.
             */
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            val name = TextView(context).apply {
                // Width 0 with weight 1 gives the name the remaining width and keeps the star at
                // the end.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                textSize = 16f
            }
            val star = TextView(context).apply { textSize = 18f }
            val row = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                addView(name)
                addView(star)
            }
            return Holder(row, name, star)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.name.text = item.option.displayName
            holder.name.setTypeface(null, if (item.isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            holder.star.text = if (item.isFavorite) "★" else "☆"
            // The listeners capture the row as it was at bind time, so the star toggles from the
            // state that was shown.
            holder.row.setOnClickListener { onPick(item) }
            holder.star.setOnClickListener { onStar(item) }
        }
    }

    companion object {
        /** The DispatchFunction kind that toggles a favourite language (its default branch). */
        const val DISPATCH_KIND = 99

        @JvmField
        val COMPANION: Companion = this

        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(LanguageListFragment::bindingDelegate)
    }
}
