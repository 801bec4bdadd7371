/*
 * Finds whether Google Play services is installed and new enough by asking the package manager
 * directly, returning the numeric codes described on GoogleApiChecker.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** The Google Play services version the app was built against. */
object PlayServicesInfo {
    const val VERSION_CODE: Int = 12451000
}

/**
 * Play services availability without the Play services client: 0 when the services package is
 * installed at [minVersion] or newer, 2 when it is older, 1 when it is missing.
 */
object GoogleApiChecker {
    private const val SERVICES_PACKAGE = "com.google.android.gms"

    fun checkAvailability(context: Context, minVersion: Int): Int {
        val info = try {
            context.packageManager.getPackageInfo(SERVICES_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return 1
        }
        // From API 28 the long version code is read, since older systems offer only the int
        // versionCode. For example, installed 200 with minVersion 150 gives 0, and with minVersion
        // 250 gives 2.
        val version = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        return if (version >= minVersion) 0 else 2
    }
}
