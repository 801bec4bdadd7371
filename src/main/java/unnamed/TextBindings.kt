/*
 * Forwards each edit of a text field to a callback for as long as a lifecycle owner lives.
 */
package unnamed

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Hands every text change of this field to [onChange] until [owner] is destroyed. */
fun EditText.bindText(owner: LifecycleOwner, onChange: (String) -> Unit) {
    // A null Editable is passed on as empty text.
    val watcher = doAfterTextChanged { onChange(it?.toString() ?: "") }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Removing the watcher on destroy stops the callback from reaching an owner that is
            // gone.
            removeTextChangedListener(watcher)
        }
    })
}
