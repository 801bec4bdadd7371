/*
 * Gathers UI helpers: lifecycle-bound delayed tasks, theme lookups, an AlertDialog builder fed
 * from mutable params, listeners that switch on a kind number, and a controller for a list's
 * scroll-up and scroll-down buttons. ScrollObserver forwards scroll events to ScrollStateCallback
 * and ScrollPositionCallback, which share a StateRef. The first records the state and hides both
 * buttons 1.5 s after the list settles. The second shows a button only during an active scroll in
 * its direction.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A callback without argument (dialog buttons, snackbar dismiss). */
typealias Callback = () -> Any?

/** A callback taking one argument (snackbar action gets the anchor view). */
typealias ArgCallback = (Any?) -> Any?

/** Called with the index of the picked menu item. */
typealias SelectionCallback = (Int) -> Any?

object UiExtensions {
    /** Runs [task] on the owner's scope after [delayMillis]. */
    @JvmStatic
    fun launchDelayed(owner: LifecycleOwner, delayMillis: Long, task: Runnable): Job =
        owner.lifecycleScope.launch {
            // The job runs on the owner's lifecycleScope, so it is cancelled on destroy and task
            // never runs after that.
            delay(delayMillis)
            task.run()
        }

    /** The colour of theme attribute [attr]. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, 0)

    @JvmStatic
    fun dimension(context: Context, res: Int): Int = context.resources.getDimensionPixelSize(res)
}

object DrawableLoader {
    @JvmStatic
    fun load(context: Context, res: Int): Drawable? = AppCompatResources.getDrawable(context, res)?.mutate()
}

/** AlertDialog builder whose [params] are applied when the dialog is created. */
class DialogBuilder(context: Context) : AlertDialog.Builder(context) {

    @JvmField
    val params = Params()

    class Params {
        @JvmField var message: CharSequence? = null
        @JvmField var iconId: Int = 0
        @JvmField var positiveButtonText: CharSequence? = null
        @JvmField var positiveButtonListener: DialogInterface.OnClickListener? = null
        @JvmField var negativeButtonText: CharSequence? = null
        @JvmField var negativeButtonListener: DialogInterface.OnClickListener? = null
    }

    /**
     * Params are applied only here: a null param leaves any value set through the Builder methods,
     * a non-null one replaces it, and changes after create do not reach that dialog.
     */
    override fun create(): AlertDialog {
        params.message?.let { setMessage(it) }
        if (params.iconId != 0) setIcon(params.iconId)
        params.positiveButtonText?.let { setPositiveButton(it, params.positiveButtonListener) }
        params.negativeButtonText?.let { setNegativeButton(it, params.negativeButtonListener) }
        return super.create()
    }

    /** The buttons of a shown dialog. */
    class Controller(private val dialog: AlertDialog) {
        /**
         * Read after the dialog is shown; AlertDialog has no buttons before that.
         */
        val positiveButton: Button get() = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton: Button get() = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
    }
}

val AlertDialog.controller: DialogBuilder.Controller get() = DialogBuilder.Controller(this)

/** Runs the button's callback (kind 0 positive, 1 negative) and closes the dialog. */
class DialogClickHandler(private val kind: Int, private val callback: Callback?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.invoke()
        dialog.dismiss()
    }
}

/** Single-target click actions, chosen by [kind]. */
class ClickAction(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // target must have the type its kind expects, or the cast throws; the else branch takes
        // every kind but 8, 9 and 19.
        when (kind) {
            // Snackbar body: a tap dismisses it.
            8 -> (target as SnackbarController).dismiss()
            // Scroll-up button: back to the first item.
            9 -> (target as RecyclerView).smoothScrollToPosition(0)
            // Close button of a sheet.
            19 -> (target as DialogFragment).dismiss()
            // Action button of the details sheet: the slider goes back to 0, shown as automatic.
            else -> (target as FragmentRecordingDetailsBinding).slider.value = 0.0f
        }
    }
}

/** Click actions that need two targets, chosen by [kind]. */
class PairedClickAction(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 7 needs a RecyclerView and a ValueRef; coerceAtLeast turns the -1 of an empty list
        // into 0. Other kinds need a SnackbarController and a listener, run before the snackbar is
        // dismissed.
        when (kind) {
            // Scroll-down button: to the last known position.
            7 -> (first as RecyclerView).smoothScrollToPosition((second as ValueRef).value.coerceAtLeast(0))
            // Snackbar action: run the action, then dismiss.
            else -> {
                (second as View.OnClickListener).onClick(v)
                (first as SnackbarController).dismiss()
            }
        }
    }
}

/**
 * A mutable Int box shared between listeners built separately.
 */
class ValueRef {
    @JvmField var value: Int = 0
}

class StateRef {
    /**
     * Starts idle, so nothing counts as scrolling before the first state change.
     */
    @JvmField var value: Int = RecyclerView.SCROLL_STATE_IDLE
}

class FlagRef {
    @JvmField var value: Boolean = false
}

/** Adds scroll callbacks to a list for as long as [owner] lives. */
object ScrollObserver {
    @JvmStatic
    fun observe(recycler: RecyclerView, owner: LifecycleOwner, onState: ScrollStateCallback, onScroll: ScrollPositionCallback) {
        val listener = object : RecyclerView.OnScrollListener() {
            // Only the new state and dy are passed on; the RecyclerView and dx are dropped.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = onState.onStateChanged(newState)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScroll.onScrolled(dy)
        }
        recycler.addOnScrollListener(listener)
        // Both the listener and this observer are removed on destroy, so the list keeps no
        // reference to the callbacks or their views.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recycler.removeOnScrollListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}

/** Keeps the scroll state; once the list rests the buttons hide again after a short pause. */
class ScrollStateCallback(
    private val state: StateRef,
    private val owner: LifecycleOwner,
    private val up: View,
    private val down: View,
    private val kind: Int
) {
    fun onStateChanged(newState: Int) {
        // Written before scheduling so the delayed check sees any later change.
        state.value = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Every change to idle schedules a check; 1.5 s later both buttons hide only if the
            // list is still idle, so a scroll started meanwhile keeps them.
            UiExtensions.launchDelayed(owner, 1500L, Runnable {
                if (state.value == RecyclerView.SCROLL_STATE_IDLE) {
                    up.visibility = View.GONE
                    down.visibility = View.GONE
                }
            })
        }
    }
}

/** Shows the up button while scrolling up past the top item and the down button while scrolling down. */
class ScrollPositionCallback(
    private val state: StateRef,
    private val layoutManager: LinearLayoutManager,
    private val targetPosition: ValueRef,
    private val up: View,
    private val down: View,
    private val scrolling: FlagRef,
    private val lastPosition: ValueRef
) {
    fun onScrolled(dy: Int) {
        // Both are -1 while nothing is laid out, which the checks below turn into hidden buttons.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val count = layoutManager.itemCount
        // Always the last index: 50 items give 49, an empty list -1.
        targetPosition.value = count - 1
        scrolling.value = state.value != RecyclerView.SCROLL_STATE_IDLE
        // Example with 50 items, first visible 10 and last 17: dy < 0 shows only up, dy > 0 only
        // down; up stays hidden at first 0 and down once item 49 is visible.
        up.visibility = if (scrolling.value && dy < 0 && first > 0) View.VISIBLE else View.GONE
        down.visibility = if (scrolling.value && dy > 0 && last < count - 1) View.VISIBLE else View.GONE
        // Records the first visible position on every scroll event.
        lastPosition.value = first
    }
}

/** A full-width list row of text, padded by 16dp, for lists built without a row layout. */
fun rowTextView(parent: ViewGroup, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): TextView =
    TextView(parent.context).apply {
        // 16dp in pixels, truncated, on all four sides; height defaults to wrap content.
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        setPadding(pad, pad, pad, pad)
    }
