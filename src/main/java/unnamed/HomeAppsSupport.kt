/*
 * Supports the home screen's promoted apps. ContextStore loads the feed from the application
 * context and keeps the result. LiasonGhostLibrariesSingleton lists installed packages.
 * buildCategories drops apps already installed and groups the rest by category, keeping the order
 * in which categories first appear, so for apps a in X, b in Y and c in X with b installed it
 * gives X holding a and c.
 */
package unnamed

import android.content.Context

/** The app-promotion feed, as the load failure names it (read by [LiasonSingleton]). */
object StoreConfig {
    const val assetName = "appfinity"
}

/** Loads a value from the application context once and keeps it. */
class ContextStore<T>(private val config: StoreConfig, private val loader: (Context) -> T) {
    /**
     * Set only after a load returns a non-null value, so a failed or null load leaves it empty and
     * the next call to load tries again. Volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var value: T? = null

    /** The value, loaded on first call; null when loading fails. */
    fun load(): T? = value ?: runCatching { loader(AppContextHolder.context) }
        .onFailure { AppLogger.d(it, "Could not load ${config.assetName}") }
        .getOrNull()
        ?.also { value = it }
}

/** A store of a value loaded from the application context. */
fun <T> ContextUtils.contextStore(config: StoreConfig, loader: (Context) -> T): ContextStore<T> = ContextStore(config, loader)

/** One promoted app. */
data class PromotedApp(val packageName: String, val name: String, val description: String, val iconUrl: String?, val category: String)

/** Promoted apps of one category, as the home list shows them. */
data class HomeItemCategory(val title: String, val apps: List<PromotedApp>)

/** The packages installed on the device (promoted apps already installed are not shown). */
class LiasonGhostLibrariesSingleton private constructor(private val context: Context) {
    // Keeps only package names, as a set, so checking an app for membership is a hash lookup.
    fun getGhostLibraries(): Set<String> =
        context.packageManager.getInstalledApplications(0).map { it.packageName }.toSet()

    companion object {
        @Volatile
        private var instance: LiasonGhostLibrariesSingleton? = null

        // The volatile read skips the lock once the instance exists, and the second check inside
        // synchronized makes concurrent first calls share one instance. The application context is
        // stored, so no activity is held.
        @JvmStatic
        fun getInstance(context: Context): LiasonGhostLibrariesSingleton =
            instance ?: synchronized(this) { instance ?: LiasonGhostLibrariesSingleton(context.applicationContext).also { instance = it } }
    }
}

/** The promoted apps not installed yet, grouped by category in feed order. */
fun buildCategories(apps: List<PromotedApp>, installed: Set<String>): List<HomeItemCategory> =
    apps.filter { it.packageName !in installed }
        .groupBy { it.category }
        .map { (category, inCategory) -> HomeItemCategory(category, inCategory) }
