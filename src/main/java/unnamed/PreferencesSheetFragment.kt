/*
 * Shows a bottom sheet listing string choices taken from its arguments. When one is tapped, it
 * stores the choice under the given preference key and reports it to the parent fragment manager.
 * The key argument serves both as the DataStore key name and as the fragment-result request key,
 * and the result bundle holds the choice under that same key. The host therefore listens on
 * exactly the key it passed in.
 */
package unnamed

import ai.transcription.recorder.voice.summarize.databinding.FragmentSelectSheetBinding
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A sheet to pick one value of a stored string setting: the preference key [ARG_KEY], the
 * choices [ARG_OPTIONS] and the sheet title [ARG_TITLE]. The pick is stored and sent to the host
 * as a fragment result under the same key.
 */
class PreferencesSheetFragment : BaseBottomSheetFragment(8) {

    /** The preferences store (injected). */
    @JvmField
    var preferencesStore: PreferencesStore? = null

    private val binding by viewBinding(FragmentSelectSheetBinding::bind)

    override fun getScreenName(): String = "PreferencesSheetFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Without a key there is nothing to store or report, so the sheet closes at once.
        val key = args.getString(ARG_KEY) ?: return dismiss()
        // A missing options list shows an empty list instead of failing.
        val options = args.getStringArrayList(ARG_OPTIONS).orEmpty()
        binding.title.text = args.getString(ARG_TITLE) ?: ""
        binding.optionsList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, options)
        binding.optionsList.setOnItemClickListener { _, _, position, _ ->
            val choice = options[position]
            val store = preferencesStore
            // The store write, the result and the dismissal run in this order inside the
            // fragment's lifecycleScope. The host hears of the choice only after setString
            // returns, and the coroutine is cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                store?.setString(stringPreferencesKey(key), choice)
                parentFragmentManager.setFragmentResult(key, bundleOf(key to choice))
                dismiss()
            }
        }
    }

    companion object {
        const val ARG_KEY = "preferenceKey"
        const val ARG_OPTIONS = "options"
        const val ARG_TITLE = "title"
    }
}
