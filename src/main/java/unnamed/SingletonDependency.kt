/*
 * Builds the list of other apps the share sheet can send plain text to. shareTargets asks the
 * package manager which activities take ACTION_SEND text/plain, keeps their packages except this
 * app's, and matches them to the current user's launcher activities. Packages the launcher service
 * misses are added through their launch intent. Each app appears once per package, sorted by label
 * ignoring case.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserHandle

/** An app the share sheet offers: its launcher activity, user profile and label. */
data class LauncherAppInfo(
    val packageName: String,
    val comp: ComponentName,
    val userId: UserHandle,
    val title: String
)

/**
 * The share sheet's app-wide dependency (sheet variant 9): the launchable apps that accept shared
 * plain text, which the sheet lists and sends the text to.
 */
class SingletonDependency(private val context: Context) {

    /** The apps that take ACTION_SEND text/plain and have a launcher activity, sorted by label. */
    fun shareTargets(): List<LauncherAppInfo> {
        val packageManager = context.packageManager
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        val receivers = packageManager.queryIntentActivities(send, 0)
            .mapNotNull { it.activityInfo?.packageName }
            .filter { it != context.packageName }
            .toSet()
        // A missing service gives an empty launcher list, so every receiver then goes through the
        // launch intent path.
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps?
        val user = Process.myUserHandle()
        val launchable = launcherApps?.getActivityList(null, user).orEmpty()
            .filter { it.componentName.packageName in receivers }
            .map { LauncherAppInfo(it.componentName.packageName, it.componentName, user, it.label.toString()) }
        val found = launchable.map { it.packageName }.toSet()
        // Apps the launcher service does not list are found through their launch intent.
        val others = receivers.filter { it !in found }.mapNotNull { pkg ->
            val launch = packageManager.getLaunchIntentForPackage(pkg)?.component ?: return@mapNotNull null
            // If the label cannot be read, the package name is shown instead.
            val label = runCatching {
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
            }.getOrDefault(pkg)
            LauncherAppInfo(pkg, launch, user, label)
        }
        // Launcher entries come first, so distinctBy keeps the first launcher activity when a
        // package has several, and a launch-intent entry never replaces one.
        return (launchable + others).distinctBy { it.packageName }.sortedBy { it.title.lowercase() }
    }
}
