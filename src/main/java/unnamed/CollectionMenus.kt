/*
 * Glue between the recordings list screen and the app's menus, analytics and coroutines.
 * SortOption names the list orders and resolves their display titles. The sort menu's callback
 * turns a picked index back into a SortOption and stores its name in the fragment's preferences,
 * so the order of the enum entries must match the order of the titles shown. The other classes are
 * function objects: menu callbacks hand an index on to DispatchFunction, and the suspend blocks
 * run work such as loading the sort menu or seeding the demo recording inside a coroutine scope.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.global.RecapApp
import android.content.Context
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Orders of the recordings list; the names are what the sort preference stores. */
enum class SortOption(private val label: String) {
    BY_NEWEST("Newest first"),
    BY_OLDEST("Oldest first"),
    BY_HAS_CHAT("With a chat first"),
    BY_PROCESSING("Processing first"),
    BY_FAVORITE("Favourites first"),
    DEFAULT("Default");

    /** The string `sort_option_<name>` when the app has it, else the built-in label. */
    fun title(context: Context): String {
        // getIdentifier returns 0 when no such string exists, and the built-in label is used then.
        // For BY_NEWEST the lookup is sort_option_by_newest.
        val id = context.resources.getIdentifier("sort_option_" + name.lowercase(), "string", context.packageName)
        return if (id != 0) context.getString(id) else label
    }

    companion object {
        /**
         * Titles come in entries order, so index i of this list is SortOption.entries[i], the same
         * index CollectionIconsAction maps back to an option.
         */
        fun titles(context: Context): List<String> = entries.map { it.title(context) }
    }
}

/** Where a dropdown opens relative to its anchor. */
typealias PopupPosition = AnchorDirection
typealias PopupAnchor = AnchorDirection

/** Analytics under the name the list screen and the bottom sheets use; hands on to [AnalyticsEventLogger]. */
object AnalyticsLogger {
    /**
     * This is the same FirebaseAnalytics instance AnalyticsEventLogger holds, read once when this
     * object is first initialised.
     */
    @JvmField
    val analytics: com.google.firebase.analytics.FirebaseAnalytics = AnalyticsEventLogger.analytics

    @JvmStatic
    fun log(event: AnalyticsEventBase) = AnalyticsEventLogger.log(event)
}

/** Shows the app's dropdown menu with every argument named (see [ActionDispatcher.showDropDownMenu]). */
fun showDropDownMenu(
    title: String,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    titleResIds: List<String>,
    iconResIds: List<Int?>,
    selectedIconResId: Int?,
    view: CardView,
    position: AnchorDirection,
    selectedOptionIndex: Int?,
    onOptionSelected: (Int) -> Any?,
) = ActionDispatcher.showDropDownMenu(
    title, context, lifecycleOwner, titleResIds, iconResIds, selectedIconResId, view, position,
    selectedOptionIndex, onOptionSelected, 0
)

/** Starts fragment work on its view lifecycle. */
object FragmentCoroutines {
    // The job is tied to the view lifecycle, not the fragment's, so it is cancelled when the view
    // is destroyed even if the fragment lives on. Call it only while the fragment has a view,
    // since viewLifecycleOwner throws otherwise.
    fun launch(fragment: androidx.fragment.app.Fragment, block: suspend (CoroutineScope) -> Unit): Job =
        fragment.viewLifecycleOwner.lifecycleScope.launch { block(this) }
}

/** Shows the sort menu of [fragment]. */
class CollectionIconsLoader(private val fragment: CollectionFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadCollectionIcons(fragment)
    }
}

/** Stores the sort option picked in the sort menu and logs it. */
class CollectionIconsAction(
    private val fragment: CollectionFragment,
    private val titles: List<String>,
    private val icons: List<Int>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the enum, for example 6 with six entries, is ignored: nothing is stored
        // and nothing is logged.
        val option = SortOption.entries.getOrNull(index) ?: return Unit
        val preferences = fragment.preferences
        // The enum name, for example BY_OLDEST, is stored rather than the title, so the stored
        // value does not depend on the display language but does change if an entry is renamed.
        preferences.setString(preferences.sortPreferenceKey, option.name)
        // The event name is the lowercased enum name prefixed with sort_, for example
        // sort_by_favorite.
        AnalyticsLogger.log(AnalyticsEvent("sort_" + option.name.lowercase()))
        return Unit
    }
}

/**
 * Menu choices of [fragment], handed to DispatchFunction [kind]: 0 the list's filter (all dates, or a
 * date range), 8 the transcript screen's menu (export, copy, transcribe again).
 */
class MenuSelectionHandler(private val fragment: androidx.fragment.app.Fragment, private val kind: Int) : (Int) -> Any? {
    /**
     * A new DispatchFunction is built for every selection, and its second argument is always null.
     */
    override fun invoke(index: Int): Any? = DispatchFunction(fragment, kind).invoke(index, null)
}

/** Adds the demo recording again (forced), on the app scope. */
class CollectionKeyInfoDialogLoader(private val continuation: Any?, private val app: RecapApp, private val force: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The seeder is built and invoked in one step, inside the caller's coroutine.
        DemoContentSeeder(app, force)()
    }
}
