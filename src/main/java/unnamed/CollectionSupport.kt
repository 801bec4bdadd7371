/*
 * Wires the recordings list screen's views to lifecycles and callbacks. Each listener-installing
 * function registers its listener and, through onDestroyed, removes it when the given owner
 * reaches ON_DESTROY, so the owner passed decides how long a callback lives. Scroll, focus and
 * text events reach small function objects through viewHolder, onSearchIconTintChange and
 * observeTextChanges. Collected flow values reach FragmentCollector, BindingCollector and
 * BindingStateCollector, which pick their behaviour by a kind number or by the binding type they
 * hold. DebounceAction and DebounceHolder work as a pair: together they pass on only the latest
 * text, and only after a pause.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.collection.CollectionFragment
import ai.transcription.recorder.voice.summarize.databinding.FragmentCollectionBinding
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** True on a tablet or an unfolded foldable (smallest width of 600 dp or more). */
fun isTabletOrFolded(fragment: Fragment): Boolean =
    fragment.resources.configuration.smallestScreenWidthDp >= 600

/** Runs [block] when [owner]'s view is destroyed. */
private fun LifecycleOwner.onDestroyed(block: () -> Unit) {
    // The block runs once, when the owner's lifecycle delivers ON_DESTROY.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            block()
        }
    })
}

/**
 * Follows [recyclerView]'s scrolling while [owner] lives: [onStateChanged] gets each new scroll
 * state, [onScrolled] the view and the scrolled dx and dy.
 */
fun viewHolder(
    recyclerView: RecyclerView,
    owner: LifecycleOwner,
    onStateChanged: (Any?) -> Any?,
    onScrolled: (Any?, Any?, Any?) -> Any?,
) {
    // The onScrolled callback receives dx and dy boxed as Any?. onStateChanged receives one of
    // RecyclerView's SCROLL_STATE_ constants.
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onStateChanged(newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy)
        }
    }
    recyclerView.addOnScrollListener(listener)
    owner.onDestroyed { recyclerView.removeOnScrollListener(listener) }
}

/** Slides [views] out to the right while [recyclerView] scrolls down and back while it scrolls up. */
fun slideRight(owner: LifecycleOwner, recyclerView: RecyclerView, vararg views: View) {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A call with zero dy, such as the one RecyclerView makes after a layout pass, leaves
            // the views where they are.
            if (dy == 0) return
            for (view in views) {
                // Scrolling down moves each view by its width plus its end margin. For example, a
                // 56 px button with a 16 px end margin moves 72 px right. Scrolling up brings
                // every view back to 0.
                val target = if (dy > 0) (view.width + view.marginEnd()).toFloat() else 0f
                // Once a view has reached its target, further scrolls in the same direction start
                // no new 200 ms animation.
                if (view.translationX != target) view.animate().translationX(target).setDuration(200L).start()
            }
        }
    }
    recyclerView.addOnScrollListener(listener)
    owner.onDestroyed { recyclerView.removeOnScrollListener(listener) }
}

/**
 * A view whose layout params are not margin params counts as having an end margin of 0.
 */
private fun View.marginEnd(): Int = (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

/** Hands each text change of this field to [action] while [owner] lives. */
fun EditText.observeTextChanges(owner: LifecycleOwner, action: (Any?) -> Any?) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // Only the final text is passed on, as a String, or as null when the Editable is null.
            action(s?.toString())
        }
    }
    addTextChangedListener(watcher)
    owner.onDestroyed { removeTextChangedListener(watcher) }
}

/** Hands this field's focus changes to [action] while [owner] lives. */
fun EditText.onSearchIconTintChange(owner: LifecycleOwner, action: (Any?) -> Any?) {
    // This replaces any focus listener already on the field, because a view holds only one. The
    // cleanup sets it to null, which also removes a listener set later by other code.
    setOnFocusChangeListener { _, hasFocus -> action(hasFocus) }
    owner.onDestroyed { onFocusChangeListener = null }
}

/** Calls [action] when the end (clear) icon of this field is tapped, while [owner] lives. */
@SuppressLint("ClickableViewAccessibility")
fun EditText.moreOnClearIconCallbacks(owner: LifecycleOwner, action: () -> Any?) {
    // This replaces any touch listener already on the field. The cleanup later sets it to null.
    setOnTouchListener { view, event ->
        val end = (view as EditText).compoundDrawablesRelative[2]
        // A tap counts when the finger is lifted inside the end icon's width, measured from the
        // padding edge on the right. For example, with width 400, paddingEnd 16 and a 48 px icon,
        // the tap counts when x is at least 336.
        if (event.action == MotionEvent.ACTION_UP && end != null &&
            event.x >= view.width - view.paddingEnd - end.bounds.width()
        ) {
            action()
            // Returning true consumes the up event, so the field does not also treat it as a tap.
            // Every other event returns false and reaches the field as usual.
            true
        } else {
            false
        }
    }
    owner.onDestroyed { setOnTouchListener(null) }
}

/** Recycler scroll-state callback: kind 2 runs [action] when the user starts dragging the list. */
class RecyclerCallback(private val kind: Int, private val recyclerView: RecyclerView, private val action: () -> Any?) :
    (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // Kinds other than 2, and scroll states other than dragging (idle or settling), do
        // nothing.
        if (kind == 2 && state == RecyclerView.SCROLL_STATE_DRAGGING) action()
        return Unit
    }
}

/** Tints the search field's icons with the accent colour while it has focus (kind 1). */
class SearchTextAction(private val kind: Int, private val fragment: Fragment, private val field: EditText) :
    (Any?) -> Any? {
    override fun invoke(hasFocus: Any?): Any? {
        // Only a Boolean true picks the first value; false, null or any other value picks the
        // second.
        val attr = if (hasFocus == true) 2130968886 else 2130969032
        val color = LauncherAppsProvider.resolveAttrColor(attr, fragment)
        // The tint covers all four compound drawables of the field, the clear icon included.
        TextViewCompat.setCompoundDrawableTintList(field, ColorStateList.valueOf(color))
        return Unit
    }
}

/** Clears the list's search: text, query and focus, and hides the keyboard. */
class ClearSearchAction(
    private val binding: FragmentCollectionBinding,
    private val fragment: CollectionFragment,
    private val field: EditText,
) : () -> Any? {
    override fun invoke(): Any? {
        // Setting the text also notifies every TextWatcher on the field with the now empty text.
        field.text = null
        // The query is reset directly here, so the list does not wait for any delayed update that
        // the text change might trigger.
        fragment.viewModel.searchQuery.value = ""
        field.clearFocus()
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token names the window whose keyboard is hidden. Flag 0 adds no
        // extra conditions.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        return Unit
    }
}

/** The pending job of a debounced text field. */
class DebounceHolder {
    /**
     * One holder is shared across calls of a DebounceAction, so each new text can cancel the job
     * started for the previous text.
     */
    var job: Job? = null
}

/**
 * Runs [action] with the latest text once it has been still for [DEBOUNCE_MS]; [mask] tells the
 * defaulted arguments of the original call (3: default delay).
 */
class DebounceAction(
    private val holder: DebounceHolder,
    private val owner: LifecycleOwner,
    private val action: (Any?) -> Any?,
    private val mask: Int,
) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        // Cancelling first means that text changed within 300 ms replaces the pending one. For
        // example, typing a, ab and abc 100 ms apart sends only abc, 300 ms after the last key.
        holder.job?.cancel()
        // The job runs in the owner's lifecycleScope, so a pending action is dropped if the owner
        // is destroyed before the delay ends.
        holder.job = owner.lifecycleScope.launch {
            delay(DEBOUNCE_MS)
            action(text)
        }
        return Unit
    }

    companion object {
        const val DEBOUNCE_MS = 300L
    }
}

/** Collectors of [CollectionFragment]: kind 0 the debounced search text, kind 10 a message to show. */
class FragmentCollector(private val fragment: CollectionFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Every kind other than 0 shows the value's text as a fragment message.
        when (kind) {
            // A null value becomes the empty query.
            0 -> fragment.viewModel.searchQuery.value = (value as CharSequence?)?.toString().orEmpty()
            else -> ActionDispatcher.showFragmentMessage(fragment, null, value?.toString(), 1)
        }
        return Unit
    }
}

/**
 * Binds collected values to views. With (collection binding, fragment) the search query shows or
 * hides the clear icon; with (fragment, collection binding) the rows go to the list's adapter; with
 * (edit binding, 9) the edited tags go to the tag list.
 */
class BindingCollector(private val first: Any, private val second: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when {
            first is FragmentCollectionBinding -> {
                val field = first.etSearch
                // A null or empty query removes the end icon. Any other query shows the platform
                // clear icon, whose bounds moreOnClearIconCallbacks uses to detect taps.
                val icon = if ((value as String?).isNullOrEmpty()) null else
                    field.context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)
                val drawables = field.compoundDrawablesRelative
                // Only the end drawable is replaced; the start, top and bottom drawables are kept.
                field.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
            }
            first is CollectionFragment -> {
                // In this case the fragment comes first and the binding second. The list's adapter
                // must be a BaseListAdapter, or the cast throws.
                val adapter = (second as FragmentCollectionBinding).rvRecordings.adapter as BaseListAdapter
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(value as List<Any>?)
            }
            // The tags are copied with toList before they are submitted. A ListAdapter skips the
            // diff when it receives the same list instance it already holds, so the copy makes
            // every emission count.
            first is FragmentRecordingEditBinding -> {
                val adapter = first.rvTag.adapter
                // An adapter of any other type, or no adapter at all, leaves the tag list
                // untouched.
                if (adapter is androidx.recyclerview.widget.ListAdapter<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (adapter as androidx.recyclerview.widget.ListAdapter<Any, *>).submitList((value as List<Any>?)?.toList())
                }
            }
        }
        return Unit
    }
}

/**
 * Shows flags on screen. Collection binding: kind 0 importing (the import button waits), 1 loading
 * (the list dims), 2 empty (the list hides). Details binding: kind 0 whether the input can be
 * sent, 1 the message text.
 */
class BindingStateCollector(private val binding: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (binding) {
            is FragmentCollectionBinding -> when (kind) {
                0 -> {
                    // Only a Boolean true counts as importing. Null or false enables the button at
                    // full opacity.
                    val importing = value == true
                    binding.importAudioBtn.root.isEnabled = !importing
                    binding.importAudioBtn.root.alpha = if (importing) 0.5f else 1f
                }
                // While loading, the list is only dimmed to half opacity; it stays visible and
                // still takes touches.
                1 -> binding.rvRecordings.alpha = if (value == true) 0.5f else 1f
                else -> binding.rvRecordings.isVisible = value != true
            }
            is FragmentRecordingDetailsBinding -> when (kind) {
                0 -> {
                    val enabled = value == true
                    // When the input cannot be sent, the button is disabled and faded to a third
                    // of its opacity.
                    binding.btnSend.isEnabled = enabled
                    binding.btnSend.alpha = if (enabled) 1f else 0.33f
                }
                else -> {
                    // Every kind other than 0 writes the message text into the input field.
                    val text = value as CharSequence?
                    if (binding.inputEditText.text?.toString() != text?.toString()) {
                        // The text is set only when it differs from the field's current text, so a
                        // value that came from the user's own typing does not reset the field or
                        // move the cursor.
                        binding.inputEditText.setText(text)
                        // The cursor is put at the end of the new text.
                        binding.inputEditText.setSelection(binding.inputEditText.length())
                    }
                }
            }
        }
        return Unit
    }
}

/** On opening the list: updates recordings whose transcription was still running in the cloud. */
class CollectionLaunchCoroutine(private val fragment: CollectionFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkPendingTranscriptions(fragment)
    }
}
