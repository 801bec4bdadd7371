/*
 * Shows the summary and bullet-point tabs of a transcript screen and the errors behind them. Both
 * fragments take their view model from the parent fragment, so the tabs and the parent read and
 * write one shared instance. When their views are created, both start collecting the view model's
 * detailsState, handing each value to a binder for their own layout. ErrorListAdapter shows each
 * error as a padded text row and compares rows by their text.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.transcription.TranscriptionViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KProperty

/** The summary tab of the transcript screen; it shares the parent's [TranscriptionViewModel]. */
class SummaryFragment : InjectableFragment(12) {

    val binding by viewBinding(FragmentSummaryBinding::bind)

    /**
     * Resolved on first access of value. requireParentFragment throws IllegalStateException when
     * this fragment is not nested in another, so the fragment must be hosted inside a parent
     * fragment.
     */
    @JvmField
    val viewModelLazy: Lazy<TranscriptionViewModel> = viewModels(ownerProducer = { requireParentFragment() })

    /** The summary errors, one row each. */
    @JvmField
    val summaryErrorsAdapter = ErrorListAdapter()

    override fun getFragmentName(): String = "SummaryFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class must run first; the listeners and the collection below then attach to the
        // newly created view.
        super.onViewCreated(view, savedInstanceState)
        binding.retryLayout.setOnClickListener(ClickDispatcher(this, 21))
        collectOnLifecycle(viewModelLazy.value.detailsState, ViewBinder(19, binding, this))
    }

    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<*>> = arrayOf<KProperty<*>>(SummaryFragment::binding)
    }
}

/**
 * The bullet-points tab of the transcript screen (the hubs also call it BulletPointsFragment); it
 * shares the parent's [TranscriptionViewModel].
 */
class SearchFragment : InjectableFragment(14) {

    val binding by viewBinding(FragmentBulletPointsBinding::bind)

    @JvmField
    val viewModelLazy: Lazy<TranscriptionViewModel> = viewModels(ownerProducer = { requireParentFragment() })

    /** The bullet-point errors, one row each. */
    @JvmField
    val bulletErrorsAdapter = ErrorListAdapter()

    override fun getFragmentName(): String = "SearchFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setOnClickListener(ClickDispatcher(this, 22))
        // Each tap creates a new dialog and shows it through the parent's fragment manager under a
        // fixed tag, so the dialog is added beside this tab rather than as its child.
        binding.openSpokenLanguageDialog.setOnClickListener { RecordingDetailsFragment().show(parentFragmentManager, "RecordingDetailsFragment") }
        collectOnLifecycle(viewModelLazy.value.detailsState, ViewBinder(18, binding, this))
    }

    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<*>> = arrayOf<KProperty<*>>(SearchFragment::binding)
    }
}

/**
 * Lets code refer to the bullet-points tab by this name; it is the same class.
 */
typealias BulletPointsFragment = SearchFragment

/** A plain list of error messages (strings or throwables). */
class ErrorListAdapter : BaseListAdapter(SAME_TEXT) {
    override fun onCreateViewHolder(parent: android.view.ViewGroup): ConstraintViewBase =
        ConstraintViewBase(android.widget.TextView(parent.context).apply {
            // This converts 8 dp to pixels, used on every side. At density 2.75 that is 22 px, and
            // toInt drops any fraction.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        })

    /**
     * A throwable and any other item are passed to differently built text transforms, chosen per
     * item at bind time.
     */
    override fun onBindViewHolder(holder: ConstraintViewBase, position: Int) {
        (holder.itemView as android.widget.TextView).text = ErrorTextTransform(
            if (getItem(position) is Throwable) 20 else 18
        ).invoke(getItem(position))
    }

    /** The hubs' name for submitList. */
    override fun k(list: List<Any?>?) = submitList(list?.filterNotNull())

    private companion object {
        val SAME_TEXT = object : DiffUtil.ItemCallback<Any>() {
            // Two errors with the same text count as the same row and need no rebind, so duplicate
            // messages are not told apart.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.toString() == newItem.toString()
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem.toString() == newItem.toString()
        }
    }
}
