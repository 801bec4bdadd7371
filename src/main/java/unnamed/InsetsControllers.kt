/*
 * Two strategies behind one abstract controller: from API 30 the window's WindowInsetsController
 * hides bars, and earlier versions toggle the decor view's system-UI flags. Both route the IME bit
 * to the shared keyboard StateHolder rather than to the bar-hiding path. Callers pass one bitmask
 * of the constants below, and the API 30 class converts it to platform type masks.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Hides the system bars of a window (androidx WindowInsetsControllerCompat's Impl).
 * Types are the WindowInsets.Type bits: 1 status bars, 2 navigation bars, 4 caption bar, 8 IME.
 */
abstract class InsetsControllerImpl(@JvmField protected val keyboard: StateHolder) {
    /**
     * types may combine several bits, e.g. 3 hides status and navigation bars together.
     */
    abstract fun hide(types: Int)

    /** Hidden bars come back for a while when the user swipes from the edge of the screen. */
    abstract fun showBarsBySwipe()

    companion object {
        const val STATUS_BARS = 1
        const val NAVIGATION_BARS = 2
        const val CAPTION_BAR = 4
        const val IME = 8
    }
}

/** API 30 and up: the window's own insets controller. */
@RequiresApi(Build.VERSION_CODES.R)
class InsetsControllerApi30(
    private val controller: WindowInsetsController?,
    keyboard: StateHolder
) : InsetsControllerImpl(keyboard) {
    /** The window whose focused view gives the IME up when it is hidden. */
    var window: Window? = null

    override fun hide(types: Int) {
        // Clearing focus first stops the focused view from holding the keyboard up.
        if (types and IME != 0) {
            window?.currentFocus?.clearFocus()
            keyboard.hideKeyboard()
        }
        // The IME bit is masked off, so the platform only hides bars. E.g. 9 (status plus IME)
        // hides the keyboard and passes only statusBars().
        controller?.hide(platformTypes(types and IME.inv()))
    }

    override fun showBarsBySwipe() {
        controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Unknown bits are dropped, and no bar bits yield 0.
     */
    private fun platformTypes(types: Int): Int {
        var result = 0
        if (types and STATUS_BARS != 0) result = result or WindowInsets.Type.statusBars()
        if (types and NAVIGATION_BARS != 0) result = result or WindowInsets.Type.navigationBars()
        if (types and CAPTION_BAR != 0) result = result or WindowInsets.Type.captionBar()
        return result
    }
}

/** Before API 30: the decor view's system-UI visibility flags. */
@Suppress("DEPRECATION")
class InsetsControllerLegacy(private val window: Window, keyboard: StateHolder) : InsetsControllerImpl(keyboard) {

    override fun hide(types: Int) {
        if (types and STATUS_BARS != 0) {
            // Both the view flag and the window flag are set so the status bar stays hidden.
            setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN, true)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (types and NAVIGATION_BARS != 0) {
            setFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true)
        }
        // Bit 4 (caption bar) has no branch here and is left alone.
        if (types and IME != 0) {
            keyboard.hideKeyboard()
        }
    }

    override fun showBarsBySwipe() {
        // The plain immersive flag is cleared before sticky is set, so only the sticky mode
        // applies and swiped-in bars hide again on their own.
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE, false)
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true)
    }

    private fun setFlags(flag: Int, on: Boolean) {
        val decor = window.decorView
        // Read-modify-write keeps every other visibility flag as it was.
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
