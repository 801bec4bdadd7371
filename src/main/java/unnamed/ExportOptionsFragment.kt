/*
 * A bottom sheet that lists export formats and shares state with its parent fragment through one
 * view model, so a format picked here is visible to the parent. The content type travels in the
 * arguments as an enum name: newInstance sets it and contentType reads it back. Rows of the format
 * list write the tapped format into the view model. The view model's export options are collected
 * and handed to ViewBinder together with this sheet's binding.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The export-options dialog: the formats to pick from and, for transcripts with speakers, the
 * speaker/timestamp options (ViewBinder#6). It shares the parent's [HomeViewModel].
 */
class ExportOptionsFragment : BottomSheetDialogFragment() {

    val binding by viewBinding(DialogExportBinding::bind)

    /**
     * Scoped to the parent fragment, so the sheet and its parent share one instance.
     * requireParentFragment throws if the sheet is not hosted by a fragment.
     */
    val viewModel: HomeViewModel by viewModels(::requireParentFragment)

    /** The format rows; a tap selects the format. */
    @JvmField
    val optionsAdapter = ExportOptionAdapter { viewModel.selectedFormat.value = it.format }

    /** The content exported, from the `contentType` argument (transcription by default). */
    fun contentType(): ContentType =
        arguments?.getString(KEY_CONTENT_TYPE)?.let { name -> ContentType.entries.find { it.name == name } }
            ?: ContentType.TRANSCRIPTION

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogExportBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before collection starts, so the first options value already has
        // a list to fill.
        binding.optionsList.adapter = optionsAdapter
        collectOnLifecycle(viewModel.exportOptions, ViewBinder(6, binding, this))
    }

    companion object {
        const val KEY_CONTENT_TYPE = "contentType"

        fun newInstance(contentType: ContentType) =
            ExportOptionsFragment().apply { arguments = bundleOf(KEY_CONTENT_TYPE to contentType.name) }
    }
}

/** The format rows of [ExportOptionsFragment]. */
class ExportOptionAdapter(private val onPick: (ExportOption) -> Unit) :
    ListAdapter<ExportOption, ExportOptionAdapter.Holder>(SAME_FORMAT) {
    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    /** The hubs' name for submitList. */
    fun k(list: List<ExportOption>?) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 12dp in pixels, for example 36 px at density 3.0; toInt truncates fractions. The value
         * is used for all four sides.
         */
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position)
        holder.row.text = option.format.name
        // Each item carries both its own format and the selected one, so changing the selection
        // changes every item. The diff then rebinds the rows whose selected state moved.
        holder.row.isSelected = option.format == option.selectedOption
        // The listener is set again on every bind, so a recycled row reports the option it now
        // shows.
        holder.row.setOnClickListener { onPick(option) }
    }

    private companion object {
        val SAME_FORMAT = object : DiffUtil.ItemCallback<ExportOption>() {
            // Rows are the same item when they share a format, and contents compare the whole
            // option with equals, selection included.
            override fun areItemsTheSame(oldItem: ExportOption, newItem: ExportOption) = oldItem.format == newItem.format
            override fun areContentsTheSame(oldItem: ExportOption, newItem: ExportOption) = oldItem == newItem
        }
    }
}
