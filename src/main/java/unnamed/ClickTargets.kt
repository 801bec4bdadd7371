/*
 * Declares the objects that numbered click handlers act on: holders exposing the text field or
 * views a button changes, plus callbacks to run after the change. Most carry no logic of their
 * own; the refresh and update methods just forward to the lambdas given at construction.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import android.animation.Animator
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlin.coroutines.Continuation
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/** A search box whose clear button (ClickDispatcher#1) empties [searchInput], then calls [onCleared]. */
class SearchHolder(@JvmField val searchInput: EditText?, private val onCleared: () -> Unit) {
    /**
     * Only forwards to onCleared; it does not touch searchInput itself.
     */
    fun onSearchCleared() = onCleared()
}

/** A dialog the close button (ClickDispatcher#2) dismisses. */
interface DismissableDialog {
    fun dismiss()
}

/** The search dialog screen; ClickDispatcher#4 clears its query through a [ToolbarHolder]. */
abstract class SearchDialogFragment : DialogFragment() {
    companion object {
        /** The dialog's delegated properties; it has no view binding delegate. */
        @JvmField
        val delegates: Array<KProperty<*>> = emptyArray()
    }
}

/** The toolbar of the search dialog; its clear button (ClickDispatcher#4) empties [queryInput]. */
class ToolbarHolder(@JvmField val queryInput: TextView)

/** The search bar of the recording details; its clear button (ClickDispatcher#20) empties [searchInput]. */
class SearchLayout(@JvmField val searchInput: TextView)

/** A view with a clear action (ClickDispatcher#5). */
fun interface ClearableView {
    fun onClear()
}

/** A pager whose page is chosen by a button (ClickDispatcher#8 selects page 3). */
fun interface PageController {
    fun selectPage(page: Int)
}

/**
 * A toggle row (ClickDispatcher#10): [applyButton] follows [settings]' enabled state, [toggle] flips,
 * [toggleState] alternates between 1 and 0, then [onUpdate] and [onRefresh] redraw.
 */
class ToggleFragment(
    @JvmField val applyButton: View,
    @JvmField val toggle: CompoundButton,
    private val settings: View,
    private val onUpdate: (CompoundButton) -> Unit,
    private val onRefresh: () -> Unit,
) {
    /**
     * Public and mutable, so the click handler writes it directly; nothing here keeps it to 1 or
     * 0.
     */
    @JvmField
    var toggleState: Int = 0

    /**
     * Exposed as a getter because settings is private; the handler reads its enabled state.
     */
    fun getSettings(): View = settings

    fun updateToggle(button: CompoundButton) = onUpdate(button)

    fun refresh() = onRefresh()
}

/** The show/hide password end icon (ClickDispatcher#13); [onRefresh] redraws the icon after a switch. */
class PasswordToggleHolder(@JvmField val editText: EditText?, private val onRefresh: () -> Unit) {
    fun refresh() = onRefresh()
}

/** The seek buttons of a player (ClickDispatcher#18): each click refreshes, then runs the button's animation. */
class PlayerControls(
    @JvmField val forwardAnimator: Animator,
    @JvmField val rewindAnimator: Animator,
    private val onRefresh: () -> Unit,
) {
    /**
     * Only runs onRefresh; starting forwardAnimator or rewindAnimator is left to the click
     * handler.
     */
    fun refresh() = onRefresh()
}

/** The bullet-points tab's retry (ClickDispatcher#22): asks again for the bullet list, as [RetrySummaryTask] does, and stores it as the bullet list. */
class SearchTask(
    private val viewModel: TranscriptionViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the retry always asks for bullets.
     */
    override suspend fun invoke(scope: CoroutineScope) = retrySummaryTask(viewModel, asBullets = true)
}
