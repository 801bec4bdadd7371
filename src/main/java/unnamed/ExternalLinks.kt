/*
 * Opens links from any Context. A store link tries a single store app first and falls back to any
 * app that views links. A link no app can open logs a warning and shows a message. Both paths go
 * through startViewIntent, which reports a missing handler as false instead of throwing.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The store page of this app, opened when a cloud message names no page. */
const val STORE_PAGE = "https://play.google.com/store/apps/details?id=ai.transcription.recorder.voice.summarize"

/**
 * Opens [url] in the Play Store app; without it, in any app that views the link. A blank [url]
 * opens this app's store page.
 */
fun Context.openGooglePlay(url: String) {
    // ifBlank swaps an empty or whitespace-only url for the store page.
    val target = Uri.parse(url.ifBlank { STORE_PAGE })
    // Restricting the intent to one package means only that app may handle it. If that app is
    // absent, the start fails and the general viewer path is tried.
    val store = Intent(Intent.ACTION_VIEW, target).setPackage("com.android.vending")
    if (!startViewIntent(store)) {
        openWebsite(target.toString())
    }
}

/** Opens [url] in the browser; tells the user when no app can open it. */
fun Context.openWebsite(url: String) {
    val uri = Uri.parse(url)
    // A blank url fails without any attempt. The message uses the application context, so it does
    // not depend on an activity.
    if (url.isBlank() || !startViewIntent(Intent(Intent.ACTION_VIEW, uri))) {
        AppLogger.warn("No app opens url=$url")
        ActionDispatcher.showContextMessage(applicationContext, null, getString(R.string.no_external_app_found), 1)
    }
}

private fun Context.startViewIntent(intent: Intent): Boolean {
    // Starting an activity from a non-activity context needs NEW_TASK.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
