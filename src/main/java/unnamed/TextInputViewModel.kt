/*
 * Keeps the feedback form's text and title in state flows and exposes them combined as pairs. On
 * submit it calls localeInfoReporter on the hosting fragment, shows a toast, and dismisses the
 * fragment.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

internal class TextInputViewModel : ViewModel() {
  val textState = MutableStateFlow(value = "")

  val titleState = MutableStateFlow(value = "")

  /**
   * The cast is unchecked, so a mismatched element type surfaces only where values are read.
   */
  @Suppress("UNCHECKED_CAST")
  val combiner: Flow<Pair<String, String>> =
    Combiner(
      textState,
      titleState,
      CombinerOptions(3, null, 8)
    ) as Flow<Pair<String, String>>

  fun onTitleChanged(title: String) {
    titleState.value = title
  }

  fun onTextChanged(text: String) {
    textState.value = text
  }

  fun onSubmitClick(binding: FragmentUserFeedbackBinding) {
    // findFragment throws if the binding's root is not inside a UserFeedbackFragment.
    val fragment = FragmentManager.findFragment<UserFeedbackFragment>(binding.root)
    // The toast and dismiss run only after localeInfoReporter returns, and the lifecycle scope
    // cancels them with the fragment.
    fragment.lifecycleScope.launch {
      fragment.localeInfoReporter()
      Toast.makeText(fragment.requireContext(), R.string.feedback_snackbar_text, Toast.LENGTH_SHORT).show()
      fragment.dismiss()
    }
  }
}

/**
 * Submit is enabled only for non-blank strings, so "  " disables it.
 */
internal fun String.updateViewState(binding: FragmentUserFeedbackBinding) {
  binding.submitButton.isEnabled = isNotBlank()
}
