/*
 * Shows a list of category rows, each a bold title followed by one text line per promoted app.
 * Tapping an app line opens its store page through the market scheme and falls back to the web
 * store page when no activity handles that scheme. The fragment attaches PromotedAppsAdapter to
 * the appsList RecyclerView, then passes each value of the view model's itemsState to a ViewBinder
 * built with its binding and itself. The adapter rebuilds a row's children on every bind. Its diff
 * callback matches rows by category title and compares contents with equals.
 */
package ai.transcription.recorder.voice.summarize.appfinity

import ai.transcription.recorder.voice.summarize.databinding.FragmentAppfinityBinding
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KProperty
import unnamed.BaseListAdapter
import unnamed.ConstraintViewBase
import unnamed.HomeItemCategory
import unnamed.HomeViewModel2
import unnamed.InjectableFragment
import unnamed.PromotedApp
import unnamed.ViewBinder
import unnamed.collectWhenStarted
import unnamed.viewBinding

/** "Other apps": promoted apps not installed yet, by category; a tap opens the app's store page. */
class AppfinityFragment : InjectableFragment(1) {

    /**
     * Resolved from the fragment's view by FragmentAppfinityBinding.bind; this is the property
     * listed in delegatedProperties below.
     */
    private val binding by viewBinding(FragmentAppfinityBinding::bind)

    private val viewModel: HomeViewModel2 by viewModels()

    /** The categories shown. */
    @JvmField
    val appsAdapter = PromotedAppsAdapter()

    override fun getFragmentName(): String = "AppfinityFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a fragment field, so the same instance outlives the view and is
        // reattached to each new RecyclerView when the view is recreated.
        binding.appsList.adapter = appsAdapter
        val render = ViewBinder(2, binding, this)
        // Each value emitted by itemsState is passed to render.
        collectWhenStarted(viewModel.itemsState) { render(it) }
    }

    companion object {
        /**
         * Holds the KProperty of binding, the one delegated property, in an array that Java code
         * reaches as a static field.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(AppfinityFragment::binding)
    }
}

/** One row per category: its title, then its apps (tap: the store page). */
open class PromotedAppsAdapter : BaseListAdapter(SAME_CATEGORY) {

    /**
     * Builds the row container in code, without inflating a layout: a full-width vertical
     * LinearLayout padded 16dp at the sides and 8dp at top and bottom. On a screen of density 2.0,
     * pad is 32px and the vertical padding is 16px.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ConstraintViewBase {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        return ConstraintViewBase(row)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ConstraintViewBase, position: Int) {
        // Every item is cast to HomeItemCategory, so any other item type in the list throws
        // ClassCastException here.
        val category = getItem(position) as HomeItemCategory
        val row = holder.itemView as LinearLayout
        // Rows are recycled, so the previous category's children are removed before the new title
        // and app lines are added; otherwise a reused row would keep its old apps below the new
        // ones.
        row.removeAllViews()
        row.addView(TextView(row.context).apply {
            text = category.title
            setTypeface(typeface, Typeface.BOLD)
        })
        category.apps.forEach { app -> row.addView(appView(row, app)) }
    }

    private fun appView(row: LinearLayout, app: PromotedApp) = TextView(row.context).apply {
        // A description that is empty or only whitespace leaves just the name; otherwise name and
        // description are joined by a dash, for example "Notes – quick memos".
        text = if (app.description.isBlank()) app.name else "${app.name} – ${app.description}"
        setOnClickListener {
            // The market scheme is tried first; if no activity handles it, startActivity throws
            // ActivityNotFoundException and the https store page for the same package is opened
            // instead.
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
            try {
                context.startActivity(market)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}")))
            }
        }
    }

    private companion object {
        val SAME_CATEGORY = object : DiffUtil.ItemCallback<Any>() {
            // Two rows count as the same item when their titles match, so two categories sharing a
            // title share one identity in the diff.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as HomeItemCategory).title == (newItem as HomeItemCategory).title

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
