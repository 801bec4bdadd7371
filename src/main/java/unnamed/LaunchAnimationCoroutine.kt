/*
 * Fades in the launch logo, then opens the record destination. The fade lasts 1000 ms and the 1750
 * ms delay outlasts it. launchNext runs in the activity's lifecycleScope, which cancels it if the
 * activity is destroyed.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.LaunchActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun animateLaunch(activity: LaunchActivity) {
    val binder = activity.binding
    binder.logo.alpha = 0f
    binder.logo.animate()
        .alpha(1f)
        .setDuration(1000L)

    delay(1750L)
    startLaunchFlow(activity)
}

internal fun startLaunchFlow(activity: LaunchActivity) {
    activity.lifecycleScope.launch {
        launchNext(activity)
    }
}

/** Opens the navigation screen on the record destination and closes the launch screen. */
internal fun launchNext(activity: LaunchActivity) {
    UiCallbackAdapter(activity, 18).invoke("RECORD_DESTINATION")
}
