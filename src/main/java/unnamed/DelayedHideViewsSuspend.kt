/*
 * After a three-second pause, hides both views with GONE.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.delay

suspend fun delayedHideViewsSuspend(view: View, otherView: View): Any? {
    delay(3000)
    view.visibility = View.GONE
    otherView.visibility = View.GONE
    return Unit
}
