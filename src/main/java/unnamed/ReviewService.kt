/*
 * Counts review-flow requests in a StateFlow that screens can observe, and refuses requests from
 * activities that are finishing or destroyed.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Plain stand-in of the Play in-app review service: the app asks it for a review flow, and it
 * records each request (the review card itself is shown by the Play Store app on a device).
 */
object ReviewService {
    private val requests = MutableStateFlow(0)

    /** How many review flows the app has launched since it started. */
    val launchedReviews: StateFlow<Int> = requests.asStateFlow()

    /** Launches the review flow over [activity]; an activity that is closing gets none. */
    fun launchReviewFlow(activity: Activity): Boolean {
        // Either state means the activity window is going away, so the request is refused and not
        // counted.
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        // The count rises only for accepted requests; e.g. two calls from a live activity and then
        // one from a finishing activity leave it at 2.
        requests.value = requests.value + 1
        AppLogger.info("In-app review requested from ${activity.javaClass.simpleName}")
        return true
    }
}
