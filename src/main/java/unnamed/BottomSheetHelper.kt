/*
 * Static entry point that passes all eleven arguments, in the same order, to
 * ActionDispatcher.showSnackbar and always adds 0 as the last argument.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** Shows the app's snackbar with every argument given (see [ActionDispatcher.showSnackbar]). */
object BottomSheetHelper {
    /**
     * Returns whatever controller showSnackbar returns, including null.
     */
    @JvmStatic
    fun show(
        view: View,
        messageRes: Int?,
        iconRes: Int,
        text: String?,
        iconTint: Int,
        duration: Int,
        actionLabel: String?,
        lifecycle: LifecycleOwner,
        message: String?,
        onAction: ArgCallback?,
        onDismiss: Callback?,
    ): SnackbarController? = ActionDispatcher.showSnackbar(
        view, messageRes, iconRes, text, iconTint, duration, actionLabel, lifecycle, message, onAction, onDismiss, 0
    )
}
