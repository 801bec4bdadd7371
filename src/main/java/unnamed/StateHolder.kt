/*
 * Holds a retained component's creation extras in a plain mutable field and, when built with a
 * view, hides the soft keyboard for that view's window.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Two roles under one name: the holder of a retained component's creation extras ([value],
 * cleared when the activity is destroyed), and the soft-keyboard controller of [view] that the
 * insets controllers use to hide the IME.
 */
class StateHolder(private val view: View? = null) {
    var value: CreationExtras? = null

    fun hideKeyboard() {
        // A holder built without a view only carries value, so hiding is then a no-op.
        val target = view ?: return
        // The service lookup can yield null, and a detached view has no window token, so the hide
        // request may do nothing.
        val manager = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }
}
