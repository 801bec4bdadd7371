package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * A coroutine helper holding onto the current view binding and its edit text,
 * providing a single place to request that the IME be shown.
 */
private class ShowKeyboardCoroutine(private val viewHolder: ItemRecapBinding) {
    /**
     * Requests that the software keyboard be displayed for the held view.
     */
    fun show() {
        val targetView = viewHolder.editText
        val context = targetView.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, so ordinary focus
        // changes do not dismiss it.
        imm.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
    }
}
