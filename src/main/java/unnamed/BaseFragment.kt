/*
 * Runs the share sheet. onCreate fills the title and text live data from the arguments, or from
 * the app's label when they are missing. onCreateView returns a bare RecyclerView backed by
 * ShareAppsAdapter, and onViewCreated submits the injected share targets. A tapped row calls the
 * adapter's onPick, which is wired to DispatchFunction kind 4 with this fragment as its target.
 * BaseFragmentCompanion builds the sheet with both arguments set.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The share sheet (bottom-sheet variant 9, "ShareFragment"): lists the apps that take shared text
 * and sends the text (arguments `text`, `title`) to the one tapped (DispatchFunction#4).
 */
class BaseFragment : BaseBottomSheetFragment(9) {

    /** Set by the injector. */
    lateinit var singletonDependency: SingletonDependency

    @JvmField
    val textLiveData = MutableLiveData<String>()

    @JvmField
    val titleLiveData = MutableLiveData<String>()

    /** The title used when the sheet was opened without one. */
    @JvmField
    val fallbackTitle = MutableLiveData("")

    private val appsAdapter = ShareAppsAdapter(DispatchFunction(this, 4))

    override fun getScreenName(): String = "ShareFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The fallback is the application label from the manifest, so a missing title still shows
        // a readable name.
        fallbackTitle.value = requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
        titleLiveData.value = args?.getString(KEY_TITLE) ?: fallbackTitle.value
        // Without a text argument, the shared text is also the app label.
        textLiveData.value = args?.getString(KEY_TEXT) ?: fallbackTitle.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // With WRAP_CONTENT height, the list is only as tall as its rows.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = appsAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // singletonDependency must be injected before this point; reading the lateinit earlier
        // throws UninitializedPropertyAccessException.
        appsAdapter.submitList(singletonDependency.shareTargets())
    }

    companion object {
        const val KEY_TEXT = "text"
        const val KEY_TITLE = "title"

        @JvmField
        val COMPANION = BaseFragmentCompanion()
    }
}

/** Creates the share sheet. */
class BaseFragmentCompanion {
    /**
     * Sets arguments before the fragment is shown, so onCreate reads both keys and the values
     * survive recreation of the fragment.
     */
    fun newInstance(text: String, title: String): BaseFragment =
        BaseFragment().apply { arguments = bundleOf(BaseFragment.KEY_TEXT to text, BaseFragment.KEY_TITLE to title) }
}

/** The apps of the share sheet; a tap calls [onPick] with the app and the row view. */
class ShareAppsAdapter(private val onPick: (Any?, Any?) -> Any?) :
    ListAdapter<LauncherAppInfo, ShareAppsAdapter.Holder>(SAME_APP) {

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(rowTextView(parent))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = getItem(position)
        holder.label.text = app.title
        // A fresh listener is set on every bind, so a recycled row always reports the app it
        // currently shows.
        holder.label.setOnClickListener { onPick(app, it) }
    }

    private companion object {
        val SAME_APP = object : DiffUtil.ItemCallback<LauncherAppInfo>() {
            // Rows are matched by package name. If an app's title changes but its package stays
            // the same, its row is rebound in place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: LauncherAppInfo, newItem: LauncherAppInfo) = oldItem.packageName == newItem.packageName
            override fun areContentsTheSame(oldItem: LauncherAppInfo, newItem: LauncherAppInfo) = oldItem == newItem
        }
    }
}
