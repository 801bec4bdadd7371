/*
 * Wraps a Material Snackbar so callers can add listeners, keep it anchored to a view and tie it to
 * a lifecycle. The controller registers one callback of its own that passes shown and dismissed
 * events on to its callbacks list and, on dismissal, detaches and clears the anchor tracker.
 * AnchorTracker follows the anchor view through layout passes and window attach and detach.
 * SnackbarLifecycleTask shows the snackbar only while the owner is started and dismisses it on
 * pause.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

/** The app's snackbar (Material Snackbar wrapper). */
typealias AppSnackbar = SnackbarController

/** App wrapper around a Material [Snackbar] with the members the hubs use. */
class SnackbarController(@JvmField val snackbar: Snackbar) {

    /** Listeners told when the snackbar is shown or dismissed; created on first use. */
    @JvmField
    var callbacks: ArrayList<BaseTransientBottomBar.BaseCallback<Snackbar>>? = null

    /** Keeps the snackbar placed above the view it was shown for. */
    @JvmField
    var anchor: AnchorTracker? = null

    @JvmField
    var hasAction: Boolean = false

    init {
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar) {
                // Iterates a copy, so a listener that removes itself or others during the call
                // does not break the loop; while callbacks is null nobody is told.
                callbacks?.toList()?.forEach { it.onShown(transientBottomBar) }
            }

            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                // The tracker is released before the listeners run, so they already see anchor as
                // null and the anchor view's listeners removed.
                anchor?.detach()
                anchor = null
                callbacks?.toList()?.forEach { it.onDismissed(transientBottomBar, event) }
            }
        })
    }

    /** The snackbar's own layout. */
    @JvmField
    val view: ViewGroup = snackbar.view as ViewGroup

    /**
     * Returns this so calls can be chained.
     */
    fun setAnimationMode(mode: Int): SnackbarController = apply { snackbar.animationMode = mode }

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()

    fun isShown(): Boolean = snackbar.isShown

    /** Dismisses with the given event; Material only lets apps dismiss with the manual event (3). */
    fun dismissWithEvent(event: Int) {
        snackbar.dismiss()
    }

    companion object {
        @JvmStatic
        fun make(view: View, text: CharSequence, length: Int): SnackbarController =
            SnackbarController(Snackbar.make(view, text, length))
    }
}

/** Follows the anchor view's layout and attachment and keeps it as the snackbar's anchor. */
class AnchorTracker(private val controller: SnackbarController, view: View) :
    ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    /**
     * Held weakly so the tracker does not keep a removed anchor view alive.
     */
    private val viewRef = WeakReference(view)

    override fun onGlobalLayout() {
        val view = viewRef.get() ?: return
        // Set only when it differs, as this runs on every layout pass.
        if (controller.snackbar.anchorView !== view) {
            controller.snackbar.anchorView = view
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Each attach registers for layout passes again, matching the removal on detach.
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // A ViewTreeObserver that is no longer alive throws on removal, hence the check.
        if (v.viewTreeObserver.isAlive) v.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /** Stops following the anchor view. */
    fun detach() {
        // If the view has been collected there is nothing left to unregister.
        val view = viewRef.get() ?: return
        if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.removeOnAttachStateChangeListener(this)
        // Cleared so any later layout callback finds no view and returns early.
        viewRef.clear()
    }
}

/** Runs the caller's dismiss callback when the snackbar goes away. */
class DismissCallback(private val callback: Callback?) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Runs on every dismissal, whatever the event: timeout, swipe, action or manual.
        callback?.invoke()
    }
}

/** Runs the caller's action callback with the anchor view when the snackbar action is tapped. */
class ActionClickHandler(
    private val callback: ArgCallback?,
    private val controller: SnackbarController,
    private val view: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback gets the view the handler was built with, not the clicked action view v.
        callback?.invoke(view)
    }
}

/**
 * Shows the snackbar once the owner is at least started, dismisses it when the owner pauses and
 * drops its listener when the owner is destroyed.
 */
class SnackbarLifecycleTask(
    private val controller: SnackbarController,
    private val owner: LifecycleOwner,
    private val listener: BaseTransientBottomBar.BaseCallback<Snackbar>?,
    private val continuation: Any?
) : Runnable, DefaultLifecycleObserver {

    override fun run() {
        val lifecycle = owner.lifecycle
        // Below STARTED the snackbar is not shown, and the listener is told of a manual dismissal
        // instead, so it still receives an end.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            listener?.onDismissed(controller.snackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
            return
        }
        // The observer is added before show, so a pause right after showing still dismisses it.
        lifecycle.addObserver(this)
        controller.show()
    }

    override fun onPause(owner: LifecycleOwner) {
        // After a pause the snackbar stays dismissed; this task does not show it again on resume.
        controller.dismissWithEvent(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer and the listener on destroy keeps the controller from holding them
        // past the owner's life.
        owner.lifecycle.removeObserver(this)
        if (listener != null) controller.callbacks?.remove(listener)
    }
}
