/*
 * Dismisses a snackbar whenever the given lifecycle owner pauses. On destroy it unregisters itself
 * from that owner and takes the optional callback off the snackbar's callback list.
 */
package ai.transcription.recorder.voice.summarize.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import unnamed.AppLog
import unnamed.AppSnackbar

/**
 * Observes lifecycle events to ensure the Snackbar is dismissed appropriately and memory leaks are avoided.
 */
class SnackbarObserver(
    private val snackbar: AppSnackbar,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: BaseTransientBottomBar.BaseCallback<Snackbar>?
) : DefaultLifecycleObserver {


    override fun onPause(owner: LifecycleOwner) {
        val logger = AppLog.forest
        logger.tag("~!")
        logger.log("onPause: CALLED SNACKBAR")
        // This runs on every pause, so the snackbar does not stay up after the screen stops being
        // in front.
        snackbar.dismissWithEvent(3)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val logger = AppLog.forest
        logger.tag("~!")
        logger.log("onDestroy: CALLED SNACKBAR")
        // Removing itself drops the lifecycle's reference to this observer, and with it the
        // snackbar and listener.
        lifecycleOwner.lifecycle.removeObserver(this)
        // When no listener was supplied, the snackbar's callbacks are left untouched.
        if (listener != null) {
            snackbar.callbacks?.remove(listener)
        }
    }
}
