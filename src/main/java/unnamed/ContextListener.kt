/*
 * Injects the fields of one of two activities once their context is available, choosing the
 * activity by the kind number. LaunchActivity injects itself through its injected flag and its
 * component. Every kind other than 1 is treated as NavigationActivity, which calls its own
 * inject().
 */
package unnamed

import ai.transcription.recorder.voice.summarize.global.LaunchActivity
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Injects an activity's fields as soon as it has a context (Hilt's inject-on-context-available
 * hook): kind 0 NavigationActivity, kind 1 LaunchActivity.
 */
class ContextListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            1 -> {
                val launch = activity as LaunchActivity
                // The flag makes this injection run once per activity instance, even if the
                // listener fires again.
                if (!launch.injected) {
                    launch.injected = true
                    launch.contextHelper = (launch.component() as ComponentImpl).a.e.get()
                }
            }
            else -> (activity as NavigationActivity).inject()
        }
    }
}
