/*
 * Holds the inputs the update prompt is decided from, the tab badge states, and the prompt's two
 * button actions on the navigation activity.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import androidx.navigation.NavBackStackEntry

/** What the update prompt is decided from: the current screen, the version info and the user. */
data class NavigationState(
    val destination: NavBackStackEntry,
    val versionInfo: AppVersionInfo?,
    val user: RecapUser?
)

/** The badge of a navigation tab. */
sealed class BadgeStatus {
    object Hidden : BadgeStatus()

    object Highlighted : BadgeStatus()

    data class Counted(val count: Int) : BadgeStatus()
}

/** The update prompt's "update now": opens this app's store page. */
@Suppress("UNUSED_PARAMETER")
class UpdateNowAction(private val activity: NavigationActivity, kind: Int) : () -> Unit {
    override fun invoke() {
        activity.openGooglePlay(STORE_PAGE)
    }
}

/** The update prompt's "later": a forced update closes the app. */
class UpdateLaterAction(private val forced: Boolean, private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity; when not forced the action does nothing.
        if (forced) {
            activity.finishAffinity()
        }
    }
}
