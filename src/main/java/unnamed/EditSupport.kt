/*
 * Glues the recording edit sheet together. Extension functions attach click, editor-action and
 * focus listeners and remove them when the given lifecycle owner is destroyed. Small callable
 * classes, each switched by the kind number it was built with, carry the sheet's reactions:
 * showing the title, opening the field, hiding the keyboard, clearing and saving. A kind that no
 * branch names falls to the else branch rather than failing. Saving runs the view model's save
 * block in the fragment's lifecycle scope and dismisses only after it completes.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/** What the edit sheet keeps beside its view model: the app's preferences. */
typealias EditDependency = PreferencesStore

/** The edit sheet's tag list takes no action on scroll offsets. */
typealias TagListOptions = RecyclerViewNoOpCallback

/**
 * Runs block once, when owner reaches ON_DESTROY. If owner is already destroyed when this is
 * called, no onDestroy is delivered and block never runs.
 */
private fun LifecycleOwner.whenDestroyed(block: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = block()
    })
}

private fun View.hideKeyboard() {
    // Focus is cleared first so a focused field does not bring the keyboard back.
    clearFocus()
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

/** Calls [action] with this view on each click while [owner] lives. */
fun View.bindClick(owner: LifecycleOwner, action: (Any?) -> Any?) {
    // The listener holds action, so clearing it on destroy drops that reference even when the view
    // lives longer than owner.
    setOnClickListener { action(it) }
    owner.whenDestroyed { setOnClickListener(null) }
}

/** Hands each text change to [action] while [owner] lives. */
fun EditText.bindTextChanges(owner: LifecycleOwner, action: (Any?) -> Any?) = observeTextChanges(owner, action)

/** Hands each editor action id to [action] (true: handled) while [owner] lives. */
fun EditText.bindEditorAction(owner: LifecycleOwner, action: (Any?) -> Any?) {
    // Only a result exactly equal to true consumes the action. Anything else, null included,
    // leaves the action to the system.
    setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? -> action(actionId) == true }
    owner.whenDestroyed { setOnEditorActionListener(null) }
}

/** Hands each focus change to [action] while [owner] lives. */
fun EditText.bindFocusChanges(owner: LifecycleOwner, action: (Any?) -> Any?) {
    setOnFocusChangeListener { _, hasFocus -> action(hasFocus) }
    // Uses the property setter, which clears the same listener the lambda above installed.
    owner.whenDestroyed { onFocusChangeListener = null }
}

/** Follows this list's scroll state and offsets while [owner] lives (see [viewHolder]). */
fun RecyclerView.adapt(owner: LifecycleOwner, onStateChanged: (Any?) -> Any?, onScrolled: (Any?, Any?, Any?) -> Any?) =
    viewHolder(this, owner, onStateChanged, onScrolled)

/** Lazy parts of the edit sheet: kind 0 the recording id argument, kind 2 the language list adapter. */
class RecordingEditInitializer<T>(private val fragment: RecordingEditFragment, private val kind: Int) : () -> T {
    // The unchecked cast moves a type mismatch to the caller: asking kind 0 for anything but a
    // Long? fails where the value is used.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // Gives null when there are no arguments or the key is absent, instead of getLong's
        // default 0, so a missing id can be told apart from id 0.
        0 -> fragment.arguments?.takeIf { it.containsKey(ARG_RECORDING) }?.getLong(ARG_RECORDING)
        else -> RecordingDetailsAdapter(ViewCallback(fragment, 0), null)
    } as T

    companion object {
        const val ARG_RECORDING = "recordingKey"
    }
}

/** Edit sheet bindings: kind 0 shows the recording's title, kind 1 (title tapped) opens the title field. */
class EditBindingCallback(
    private val binding: FragmentRecordingEditBinding,
    private val fragment: RecordingEditFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A Recording shows its title, null shows empty text, and any other value shows
                // its toString.
                val title = when (value) {
                    is Recording -> value.title
                    null -> ""
                    else -> value.toString()
                }
                binding.tvName.text = title
                // The field is filled only while untouched (not focused and empty), so a later
                // emission does not overwrite what the user is typing.
                if (!binding.et.hasFocus() && binding.et.text.isNullOrEmpty()) binding.et.setText(title)
            }
            else -> {
                binding.et.isVisible = true
                // The field must be visible and focused before showSoftInput, which opens the
                // keyboard only for the view that holds focus.
                binding.et.requestFocus()
                binding.et.setSelection(binding.et.length())
                fragment.context?.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(binding.et, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        return Unit
    }
}

/** Edit sheet collectors: kind 1 the edited title (to the view model), kind 2 whether it can be cleared. */
class EditFragmentCallback(private val fragment: RecordingEditFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // A null value becomes an empty string before it is forwarded to ViewCallback kind 1.
            1 -> ViewCallback(fragment, 1).invoke(value?.toString().orEmpty())
            else -> fragment.binding.ivClear.isVisible = value == true
        }
        return Unit
    }
}

/**
 * Edit sheet views: kind 0 the title field's editor action (done hides the keyboard), kind 2 the
 * tag list's scroll state (dragging takes the focus from the field).
 */
class EditViewCallback(private val kind: Int, private val target: Any?, private val fragment: RecordingEditFragment?) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val binding = target as FragmentRecordingEditBinding
                // Only the done action is consumed. Returning false for other actions keeps the
                // keyboard's default handling, such as moving to the next field.
                if (value == EditorInfo.IME_ACTION_DONE) {
                    binding.et.hideKeyboard()
                    true
                } else false
            }
            else -> {
                // Only the start of a drag hides the keyboard, and only if some view in the
                // hierarchy has focus; settling and idle states change nothing.
                if (value == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (target as RecyclerView).rootView.findFocus()?.hideKeyboard()
                }
                Unit
            }
        }
    }
}

/** Focus of the edit field (kind 0): losing it hides the keyboard. */
class EditTextCallback(private val field: EditText, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(hasFocus: Any?): Any? {
        // Only an explicit false hides the keyboard; true or null is ignored.
        if (hasFocus == false) field.hideKeyboard()
        return Unit
    }
}

/** Edit sheet buttons: kind 0 closes the sheet, kind 1 clears the title field, kind 2 (done) saves the edits and closes. */
class EditClickListener(private val fragment: RecordingEditFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.dismiss()
            // The dismiss waits for the save to finish. If the fragment is destroyed first,
            // lifecycleScope cancels both.
            2 -> fragment.lifecycleScope.launch {
                RecordingInfoSuspendLambda(fragment.viewModel).invokeSuspend()
                fragment.dismiss()
            }
            else -> fragment.binding.et.setText("")
        }
    }
}

/** Loads recording [id] into [viewModel] for editing. */
class LoadRecordingBlock(private val viewModel: RecapViewModel, private val id: Long, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadRecording(id)
    }
}
