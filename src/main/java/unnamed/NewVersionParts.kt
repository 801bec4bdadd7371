/*
 * Collects the promo screen's pieces: aliases for its view model and adapters, lazy initializers
 * that build an adapter or hand a kind to SwitchInvoker, a collector that shows or hides the
 * promoted apps from a list and user pair, and a store-page click listener.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.appfinity.PromotedAppsAdapter
import ai.transcription.recorder.voice.summarize.new_version.NewVersionFragment
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/** The activity-wide promo view model (the "other apps" categories). */
typealias MainViewModel = HomeViewModel2

/** The promo screen's app list (categories of other apps). */
typealias NewVersionAdapter = PromotedAppsAdapter

/** The promo screen's feature rows. */
typealias FeatureListAdapter = MultiViewAdapter

/** True in landscape orientation. */
fun Fragment.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Lazy parts built by the SwitchInvoker hub for [fragment] (kind 17: promo feature texts, 20: permissions adapter). */
class FragmentInitializer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    /**
     * Each invoke makes a new SwitchInvoker; with the unchecked cast a wrong T fails only where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = SwitchInvoker(fragment, kind).invoke() as T
}

/** Lazy parts that need no screen (kind 9: the promo screen's app list). */
class StaticInitializer<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // Any other kind throws IllegalStateException through error.
        9 -> NewVersionAdapter()
        else -> error("StaticInitializer: unknown kind $kind")
    } as T
}

/** Shows the promoted apps unless the user is a business user (their promo row stays hidden). */
class NewVersionStateCollector(
    private val binding: ai.transcription.recorder.voice.summarize.databinding.FragmentNewVersionBinding,
    private val fragment: NewVersionFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Pair<Any?, Any?>) -> Unit {
    override suspend fun invoke(value: Pair<Any?, Any?>) {
        // A null first value gives an empty list and null entries are dropped; a first value that
        // isn't a List throws.
        val items = (value.first as List<*>?).orEmpty().filterNotNull()
        val user = value.second as RecapUser?
        val show = items.isNotEmpty() && user?.isBusinessUser != true
        // Business users and empty lists hide the container; a null user still sees the promo.
        binding.optionalView.visibility = if (show) View.VISIBLE else View.GONE
        (binding.recyclerView.adapter as? NewVersionAdapter)?.submitList(if (show) items else emptyList())
        AppLogger.debug("${fragment.fragmentTag}: ${items.size} promo categories")
    }
}

/** Plain clicks: kind 1 opens the app's store page (update / rate). */
class SimpleClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The page address is built from the running package name, so it follows the installed
        // app's id.
        view.context.openGooglePlay("https://play.google.com/store/apps/details?id=" + view.context.packageName)
    }
}
