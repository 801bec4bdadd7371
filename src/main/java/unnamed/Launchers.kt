/*
 * Re-exposes helpers under other names: each member only forwards to LauncherAppsProvider or
 * ViewModelCoroutines, and the type aliases give existing classes other names; nothing here holds
 * state.
 */
package unnamed

import android.content.Context
import android.content.pm.LauncherApps
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Launch helpers under the hubs' name: delayed launches and launcher services ([LauncherAppsProvider]), plain launches ([ViewModelCoroutines]). */
object Launchers {
    @JvmStatic
    fun launchDelayed(owner: LifecycleOwner, delayMs: Long, block: suspend CoroutineScope.() -> Unit): Job =
        LauncherAppsProvider.launchDelayed(owner, delayMs, block)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) = LauncherAppsProvider.copyToClipboard(context, text)

    @JvmStatic
    fun getLauncherApps(context: Context): LauncherApps = LauncherAppsProvider.getLauncherApps(context)

    /**
     * All five arguments, flags included, reach ViewModelCoroutines.launch unchanged, so their
     * meaning is decided there.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int,
    ): Job = ViewModelCoroutines.launch(scope, context, start, block, flags)
}

/** The view-model scope helpers under another name. */
typealias ViewModelScopes = ViewModelCoroutines

/** Dispatchers by role. */
object AppDispatchers {
    /**
     * The IO dispatcher, for blocking file and network work off the main thread.
     */
    @JvmField
    val background: CoroutineContext = Dispatchers.IO

    /**
     * The main-thread dispatcher, where code that touches views must run.
     */
    @JvmField
    val main: CoroutineContext = Dispatchers.Main
}

/** The billing client wrapper (old name). */
typealias AppBilling = BillingConnector
